/*
 * Runs the settings screen: a toolbar with a back button, an on/off segment for the daily
 * notification, a row that opens a key-sound dialog, a row that opens the developer page, and a
 * native ad that replaces a shimmer placeholder once it loads. initData sets appContext and starts
 * the ad load, and initViews restores the saved notification choice before it attaches any
 * listener. Choices are kept in PrefsHelper under "switch-state", "is_daily" and "is_sound".
 * Changing "is_daily" also schedules or cancels the daily alarm through AppHelper, and the ad is
 * destroyed when the screen is left.
 */
package com.pribebex.tamilkeyboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import app.keyboard.listeners.ChoiceListener;
import app.keyboard.prefs.PrefsHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pribebex.helper.ToggleDialog;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {

    /**
     * The checked button in this segment is the saved daily-notification choice, and its change
     * listener writes that choice back.
     */
    @BindView(R.id.daily_notification_segment)
    SegmentedGroup dailyNotification_Segment;

    @BindView(R.id.daily_notification_off_btn)
    RadioButton dailyNotificationOff_Btn;

    @BindView(R.id.daily_notification_on_btn)
    RadioButton dailyNotificationOn_Btn;

    /**
     * Tapping this row opens the key-sound dialog.
     */
    @BindView(R.id.key_sound)
    RelativeLayout mKeySound_layout;
    /**
     * This wrapper is made visible only after an ad has loaded, and the ad view itself is added to
     * mMainNativeAd_layout.
     */
    @BindView(R.id.main_native_ad_layout)
    LinearLayout mMainNativ_layout;
    @BindView(R.id.native_ad_container)
    NativeAdLayout mMainNativeAd_layout;
    /**
     * Tapping this row opens the developer page.
     */
    @BindView(R.id.more_apps)
    RelativeLayout mMoreApps_layout;
    /**
     * The placeholder animation runs from onResume to onStop and is hidden for good once an ad
     * arrives.
     */
    @BindView(R.id.shimmer_eefects)
    ShimmerFrameLayout mShimmer;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * This is the ad being loaded or shown; onAdLoaded binds only this instance.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdView;

    /**
     * Holds the pending key-sound choice while the dialog is open; it is saved to "is_sound" only
     * on confirm.
     */
    private boolean isSoundOn;
    private boolean isDailyOn;
    private final String tag = getClass().getSimpleName();

    /**
     * Inflates the ad layout, adds it to the container, fills its texts from the loaded ad and
     * registers it for clicks. unregisterView runs first so the ad is not tied to an earlier view
     * when it is registered again.
     */
    private void bindNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.facebook_ad_unified, this.mMainNativeAd_layout, false);
        this.mMainNativeAd_layout.addView(this.nativeAdView);
        // The options view is looked up on the whole activity; clearing it before adding at index
        // 0 leaves exactly one ad-options view.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(new AdOptionsView(this, nativeAd, this.mMainNativeAd_layout), 0);
        MediaView nativeAdIcon = this.nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action are clickable; the media and icon views go to
        // registerViewForInteraction in their own arguments.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Sets isDailyOn from which button is checked and always stores it as "switch-state".
     * "is_daily" and the alarm change only when the value differs. Example: with nothing saved,
     * "is_daily" reads as true, so choosing off stores false and cancels the alarm, while choosing
     * on changes nothing.
     */
    private void onDailyNotificationChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == this.dailyNotificationOn_Btn.getId()) {
            this.isDailyOn = true;
        } else {
            this.isDailyOn = false;
        }
        PrefsHelper prefs = PrefsHelper.getInstance(this.appContext);
        prefs.putBoolean("switch-state", this.isDailyOn);
        if (PrefsHelper.getInstance(this.appContext).getBoolean("is_daily", true) != this.isDailyOn) {
            PrefsHelper.getInstance(this.appContext).putBoolean("is_daily", this.isDailyOn);
            if (this.isDailyOn) {
                AppHelper.scheduleDailyAlarm(this.appContext);
            } else {
                AppHelper.cancelDailyAlarm(this.appContext);
            }
        }
    }

    private void onKeySoundClicked(View view) {
        showSoundDialog();
    }

    private void onMoreAppsClicked(View view) {
        openMoreApps();
    }

    /**
     * Creates a NativeAd for the facebook_native placement and starts the load, with results
     * arriving on the listener. Errors are only logged, so on a failed load the shimmer keeps
     * running and the ad wrapper stays as it was.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, getString(R.string.facebook_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override // com.facebook.ads.AdListener
            public void onAdClicked(Ad ad) {
                Log.d(SettingsActivity.this.tag, "Native ad clicked!");
            }

            @Override // com.facebook.ads.AdListener
            public void onError(Ad ad, AdError adError) {
                Log.e(SettingsActivity.this.tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override // com.facebook.ads.AdListener
            public void onAdLoaded(Ad ad) {
                Log.d(SettingsActivity.this.tag, "Native ad is loaded and ready to be displayed!");
                // Ignores callbacks for any ad other than the current one, so an older instance is
                // never bound into the layout.
                if (SettingsActivity.this.nativeAd == null || SettingsActivity.this.nativeAd != ad) {
                    return;
                }
                SettingsActivity.this.mShimmer.stopShimmer();
                SettingsActivity.this.mShimmer.setVisibility(View.GONE);
                SettingsActivity.this.mMainNativ_layout.setVisibility(View.VISIBLE);
                SettingsActivity.this.bindNativeAd(SettingsActivity.this.nativeAd);
            }

            @Override // com.facebook.ads.AdListener
            public void onLoggingImpression(Ad ad) {
                Log.d(SettingsActivity.this.tag, "Native ad impression logged!");
            }

            @Override // com.facebook.ads.NativeAdListener
            public void onMediaDownloaded(Ad ad) {
                Log.e(SettingsActivity.this.tag, "Native ad finished downloading all assets.");
            }
        };
        this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    @Override // com.pribebex.tamilkeyboard.BaseActivity
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override // com.pribebex.tamilkeyboard.BaseActivity
    protected void initData(Bundle savedInstanceState) {
        // Every PrefsHelper call in this screen goes through appContext, so it must be set before
        // any of them run.
        this.appContext = this;
        // Starts a load only when this instance has no ad yet.
        if (this.nativeAd == null) {
            loadNativeAd();
        }
    }

    @Override // com.pribebex.tamilkeyboard.BaseActivity
    protected void initViews(Bundle savedInstanceState) {
        if (this.mToolbar != null) {
            setSupportActionBar(this.mToolbar);
            getSupportActionBar().setTitle(null);
            this.mToolbar.setTitle("Settings");
            this.mToolbar.setNavigationIcon(R.drawable.ic_back);
            this.mToolbar.setNavigationOnClickListener(view -> {onBackClicked(view);});
        }
        // Restoring before the listener is attached means checking the button here neither
        // rewrites preferences nor touches the alarm.
        restoreDailyNotificationState();
        this.dailyNotification_Segment.setOnCheckedChangeListener(((radioGroup, checkedId) -> {onDailyNotificationChanged(radioGroup, checkedId);}));
        this.mKeySound_layout.setOnClickListener(view -> {onKeySoundClicked(view);});
        this.mMoreApps_layout.setOnClickListener((view -> {onMoreAppsClicked(view);}));
    }

    /**
     * The ad is destroyed after the normal back handling has run.
     */
    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, android.app.Activity
    protected void onDestroy() {
        if (this.nativeAd != null) this.nativeAd.destroy();
        super.onDestroy();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        this.mShimmer.startShimmer();
        super.onResume();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onStop() {
        this.mShimmer.stopShimmer();
        super.onStop();
    }

    /**
     * Opens AppHelper.developerUrl in whichever app handles a view intent.
     */
    public void openMoreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.developerUrl)));
    }

    /**
     * Reads the stored key-sound flag, which defaults to true, and shows it as the dialog's
     * current choice. The answer is kept in isSoundOn until the user confirms or cancels.
     */
    public void showSoundDialog() {
        this.isSoundOn = PrefsHelper.getInstance(this.appContext).getBoolean("is_sound", true);
        new ToggleDialog(this, new ChoiceListener() {

            @Override // app.keyboard.listeners.ChoiceListener
            public void onChoiceSelected(int i) {
                // Index 0 means sound on; any other index means off.
                SettingsActivity.this.isSoundOn = i == 0;
            }

            @Override // app.keyboard.listeners.ChoiceListener
            public void onChoiceCancelled() {
                // Cancelling drops the pending choice by reading the stored value again.
                SettingsActivity.this.isSoundOn = PrefsHelper.getInstance(SettingsActivity.this.appContext).getBoolean("is_sound", true);
            }

            @Override // app.keyboard.listeners.ChoiceListener
            public void onChoiceConfirmed() {
                // Save the chosen key sound setting only when it changed
                if (PrefsHelper.getInstance(SettingsActivity.this.appContext).getBoolean("is_sound", true) != SettingsActivity.this.isSoundOn) {
                    PrefsHelper.getInstance(SettingsActivity.this.appContext).putBoolean("is_sound", SettingsActivity.this.isSoundOn);
                    if (SettingsActivity.this.isSoundOn) {
                        PrefsHelper.getInstance(SettingsActivity.this.appContext).getBoolean("is_sound", true);
                    } else {
                        PrefsHelper.getInstance(SettingsActivity.this.appContext).getBoolean("is_sound", false);
                    }
                }
            }
        }).showChoices(this.isSoundOn);
    }

    /**
     * Picks the on or off button from "switch-state", defaulting to on. RadioButton.toggle only
     * ever checks a button and never unchecks it, so the chosen one ends up checked.
     */
    public void restoreDailyNotificationState() {
        (PrefsHelper.getInstance(this.appContext).getBoolean("switch-state", true) ?
                dailyNotificationOn_Btn : dailyNotificationOff_Btn).toggle();
    }
}
