/*
 * Guides the user through setting up the keyboard. At start it works out which step applies:
 * enable this app's input method, make it the default, or write with it. It then swaps the
 * matching fragment into fragment_container, and a drawer offers share, rate, more apps, privacy,
 * sound and settings. An interstitial is preloaded through AdManager, and showStepWithAd can hold
 * a step change behind it using showPending and pendingMode, which onInterstitialClosed consumes.
 * A native ad is loaded ahead of time and shown inside the exit dialog that opens on back press.
 * Coming back from the system input method settings with RESULT_OK checks again whether the
 * keyboard is enabled, and opens Step2Activity or keeps the add-keyboard prompt.
 */
package com.pribebex.tamilkeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import app.onboarding.EnabledKeyboardFragment;
import app.onboarding.SelectKeyboardFragment;
import app.onboarding.WriteTamilFragment;
import app.keyboard.listeners.AdEventListener;
import app.keyboard.listeners.ChoiceListener;
import app.keyboard.listeners.DialogListener;
import app.keyboard.prefs.PrefsHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.navigation.NavigationView;
import com.pribebex.helper.AdManager;
import com.pribebex.helper.ToggleDialog;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the drawer, it receives dialog callbacks for finish and rate-us requests, and the
 * interstitial events that drive deferred step changes.
 */
public class Step1Activity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, DialogListener, AdEventListener {

    /**
     * True only between showStepWithAd opening an interstitial and onInterstitialClosed consuming it.
     * While true, pendingMode is the step still to be shown.
     */
    private boolean showPending =false;
    /**
     * Static reference set in initViews; Step2Activity's onFinishRequested calls finish on it to
     * close this screen as well.
     */
    public static Activity instance;

    private boolean interstitialShown = false;
    /**
     * Step1Activity_ViewBinding assigns these bound views, looking each id up as a required view
     * of the stated type.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.banner_container)
    LinearLayout mBannerContainer;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;


    EnabledKeyboardFragment enableFragment;
    WriteTamilFragment writeFragment;
    SelectKeyboardFragment selectFragment;
    /**
     * showStep fills fragmentTag, toolbarTitle and currentFragment together, and showFragment
     * reads all three, so they always describe the latest step asked for.
     */
    String fragmentTag = "";
    String toolbarTitle = "";
    Fragment currentFragment;
    /**
     * The simple class name, used as the log tag for native ad events.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * Working copy of the is_sound preference. The sound dialog edits it, and only
     * onChoiceConfirmed writes it back.
     */
    private boolean soundOn;
    private NativeAd nativeAd;

    /**
     * The ad most recently reported loaded. showExitDialog binds nativeAd only when it is this
     * same object, meaning the current request has finished loading.
     */
    private Ad loadedAd;
    /**
     * The facebook_ad_unified view that bindNativeAd inflates and adds to the exit dialog.
     */
    private LinearLayout nativeAdContainer;

    @BindView(R.id.btAddKeyboard)
    Button btAddKeyboard;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    /**
     * Step number stored by showStepWithAd and shown either at once or after the interstitial
     * closes.
     */
    private int pendingMode;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // appContext is set to this activity and is the context passed to PrefsHelper and
        // AdManager below.
        appContext = this;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        instance = this;
        // The action bar's own title is cleared, and the app name is set on the toolbar, which
        // showFragment later retitles per step.
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(getString(R.string.app_name));
        }
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawer, mToolBar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawer.addDrawerListener(mDrawerToggle);
        // syncState aligns the toggle's drawer indicator with the drawer's current open or closed
        // state.
        mDrawerToggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);
        // Launches through keyboardSettingsLauncher rather than startActivity, so that its result
        // callback checks again whether the keyboard was enabled.
        btAddKeyboard.setOnClickListener(view -> keyboardSettingsLauncher.launch(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));


        // With no stored value, sound counts as on.
        soundOn = PrefsHelper.getInstance(appContext).getBoolean("is_sound",true);

        // The native ad is requested here so it can be ready by the time the exit dialog is
        // opened.
        if(nativeAd==null)
            loadNativeAd();

        bannerLoader = new AdManager(appContext);
        bannerLoader.createInterstitialAd(getString(R.string.fb_interstial_id));
        // Routes AdManager's interstitial events to this activity's AdEventListener methods,
        // including onInterstitialClosed, which shows deferred steps.
        bannerLoader.setAdCallback(this);
           updateSetupStep();
    }

    /**
     * Picks the first unfinished step: 1 if no input method from this package is enabled, 2 if one
     * is enabled but not the default, otherwise 3. For example, keyboard enabled but another
     * keyboard default gives step 2. The initial 0 is always overwritten, so TamilActivity is
     * never reached from here.
     */
    private void updateSetupStep() {

        int step = 0;
        if (!isKeyboardEnabled()) step = 1;
        else if (!isDefaultKeyboard()) step = 2;
        else {
            step = 3;

        }

        showStep(step);
    }

    /**
     * Matches on package name only, so any enabled input method from this app counts, whatever its
     * service class.
     */
    private boolean isKeyboardEnabled() {
        String pkg = getPackageName();
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        for (InputMethodInfo m : imm.getEnabledInputMethodList()) {
            if (m.getPackageName().equals(pkg)) return true;
        }
        return false;
    }


    /* ---------------- IME STATE ---------------- */



    private boolean isDefaultKeyboard() {
        // The secure DEFAULT_INPUT_METHOD setting holds the current default IME as a
        // package/service component string, which is compared exactly with this app's keyboard
        // service.
        String current = Settings.Secure.getString(
                getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD
        );
        String expectedIME =
                "com.pribebex.tamilkeyboard.voicetyping.typing/com.pribebex.helper.CustomKeyboardService";

        return current.equals(expectedIME);
    }


    @Override
    public void onFinishRequested() {
        finish();
    }

    @Override
    public void onInterstitialLoaded() {

    }

    @Override
    public void onInterstitialClosed() {
        // Requests the next interstitial right away, so a later showStepWithAd can find one
        // loaded.
        bannerLoader.loadInterstitialAd();
        if(showPending){
            // Cleared before showing, so a later close with no pending step does not replay the
            // old one.
            showPending=false;
            showStep(pendingMode);
        }
    }

    @Override
    public void onInterstitialFailed() {

    }

    @Override

    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Items not listed do nothing, but the drawer still closes and the selection is still
        // reported as handled.
        int id = menuItem.getItemId();
        if (id == R.id.nav_share)
            shareApp();
        else if (id == R.id.nav_rate)
            openRateUs();
        else if (id == R.id.nav_more)
            openMoreApps();
        else if (id == R.id.nav_privacy)
            launchActivity(privacyActivity.class);
        else if (id == R.id.nav_sound)
            toggleSound();
        else if (id == R.id.nav_settings)
            launchActivity(SettingsActivity.class);

        mDrawer.closeDrawer(GravityCompat.START);
        return true;


    }
    /**
     * Steps 1 to 3 each create a new fragment instance and record its title and tag. Any other
     * value, such as 0 or 4, skips the fragment change and opens TamilActivity instead.
     */
    public void showStep(int step) {
        if(step==1){
            toolbarTitle = "Enable Keyboard";
            fragmentTag = "Enable Keyboard";
            enableFragment = EnabledKeyboardFragment.newInstance();
            currentFragment = enableFragment;

        }
        else if(step == 2){
            toolbarTitle = "Select Keyboard";
            fragmentTag = "Select Keyboard";
            selectFragment = SelectKeyboardFragment.newInstance();
            currentFragment = selectFragment;

        }
        else if(step == 3){
            toolbarTitle = "Write in tamil";
            fragmentTag = "write in tamil";
            writeFragment = WriteTamilFragment.newInstance();
            currentFragment = writeFragment;
        }
        else{
            launchActivity(TamilActivity.class);
            return;
        }
        showFragment();
    }

    /**
     * Replaces the content of fragment_container with currentFragment under fragmentTag and then
     * retitles the toolbar. Exceptions are printed and swallowed; if the commit throws, the title
     * is left as it was.
     */
    private void showFragment() {
        if (currentFragment != null) {
            try {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Allows state loss, so a step asked for while stopped (an interstitial on top)
                // still shows.
                ft.replace(R.id.fragment_container, currentFragment, fragmentTag)
                        .commitAllowingStateLoss();
                ft.addToBackStack(null);

                mToolBar.setTitle(toolbarTitle);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it always opens the exit dialog instead of
        // finishing directly.
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        } else
            showExitDialog();
    }

    @Override
    protected void onDestroy() {
        // Releases the native ad's resources before the activity is torn down.
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // On each resume, a new interstitial is requested if none is currently loaded.
        if(bannerLoader!=null)
            if(!bannerLoader.isInterstitialLoaded())
                bannerLoader.loadInterstitialAd();
        super.onResume();
    }

    @Override
    public void onRateUsRequested() {
        // Setting rateus_shown stops Step2Activity's back press from offering the rate dialog
        // again.
        PrefsHelper.getInstance(appContext).putBoolean("rateus_shown",true);
        openRateUs();
    }

    public void openMoreApps() {
        // Opens the developer page with a plain ACTION_VIEW intent, without a chooser.
        String url = AppHelper.developerUrl;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    public void shareApp() {

        // The app name goes in as the subject and the share text as the body, offered through a
        // chooser titled "Share via".
        Intent sharingIntent = new Intent(
                android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, AppHelper.appName);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, AppHelper.shareText);

        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * With no loaded interstitial the step is shown at once. Otherwise showStep runs later, from
     * onInterstitialClosed.
     */
    public void showStepWithAd(int step) {
        pendingMode = step;
        if(bannerLoader!=null)
            if(bannerLoader.isInterstitialLoaded()){
                // Set before the ad is shown, so that onInterstitialClosed knows a step is
                // waiting.
                showPending = true;
                bannerLoader.showInterstitialAd();
                return;
            }

        showStep(pendingMode);
    }

    public void showExitDialog() {

        // A new dialog is built on every back press, so the ad container starts out empty each
        // time.
        Dialog exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.backpress_dialog);
        exitDialog.setCancelable(true);

        TextView exitButton = exitDialog.findViewById(R.id.exit_btn);
        TextView rateUsButton = exitDialog.findViewById(R.id.rate_us_btn);

        NativeAdLayout adContainer = exitDialog.findViewById(R.id.native_ad_container);

        // If the current request has not loaded yet, the dialog opens without an ad.
        if (nativeAd == loadedAd) {
            bindNativeAd(nativeAd, adContainer);
        }

        // Exit dismisses the dialog and finishes this activity.
        exitButton.setOnClickListener(view -> onExitClicked(exitDialog, view));

        rateUsButton.setOnClickListener(view -> onRateClicked(rateUsButton, exitDialog, view));


        exitDialog.show();

        // The dialog is cancelable, so back or a tap outside cancels it, which requests a fresh
        // native ad for the next time the dialog opens.
        exitDialog.setOnCancelListener(dialogInterface -> onDialogCancelled(dialogInterface));

    }

    /**
     * Inflates facebook_ad_unified into the dialog's container and fills its text from the ad. It
     * then registers the container with only the title and call-to-action as click targets, while
     * the media and icon views receive the creative.
     */
    private void bindNativeAd(NativeAd ad, NativeAdLayout adContainer) {
        // Unregister last ad
        ad.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        nativeAdContainer = (LinearLayout) inflater.inflate(R.layout.facebook_ad_unified, adContainer, false);
        adContainer.addView(nativeAdContainer);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = nativeAdContainer.findViewById(R.id.ad_choices_container);
        // Uses the nativeAd field; showExitDialog passes that same object as ad.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                nativeAdContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    private void onExitClicked(Dialog exitDialog, View view) {
        exitDialog.dismiss();
        finish();
    }

    private void onRateClicked(TextView rateUsButton, Dialog exitDialog, View view) {
        // Opens the store only if the button reads "Rate Us", in any case. With any other text,
        // the button just closes the dialog.
        if (rateUsButton.getText().toString().equalsIgnoreCase("Rate Us")) {
            openRateUs();
        } else
            exitDialog.dismiss();
    }

    private void onDialogCancelled(DialogInterface dialogInterface) {
        loadNativeAd();
    }
    /**
     * Each call releases nativeAd and replaces it with a new instance. loadedAd keeps pointing at
     * the old one until the new one loads.
     */
    private void loadNativeAd() {
        // Each call destroys the previous ad before replacing it, so only one request is alive at
        // a time.
        if (nativeAd != null) nativeAd.destroy();

        nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                // Recording the loaded ad here is what lets showExitDialog bind it.
                loadedAd = ad;

            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click replaces the ad with a new request. The next exit dialog shows an ad
                // only once that request has loaded.
                loadNativeAd();
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Native ad impression logged!");
            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }


    public void toggleSound() {

        // Reads the stored value again so the dialog opens with the saved choice rather than an
        // unconfirmed edit.
        soundOn = PrefsHelper.getInstance(appContext).getBoolean("is_sound",true);

        ToggleDialog dialog = new ToggleDialog(Step1Activity.this, new ChoiceListener() {
            @Override
            public void onChoiceSelected(int pos) {
                // Position 0 means sound on, and any other position means off. Choosing only
                // changes soundOn until the dialog is confirmed.
                if (pos == 0)
                    soundOn = true;
                else
                    soundOn = false;
            }

            @Override
            public void onChoiceCancelled() {
                soundOn = PrefsHelper.getInstance(appContext).getBoolean("is_sound",true);
            }

            @Override
            public void onChoiceConfirmed() {
                // Writes only when the choice differs from the stored value, so confirming an
                // unchanged choice writes nothing.
                if (PrefsHelper.getInstance(appContext).getBoolean("is_sound",true) != soundOn) {
                    PrefsHelper.getInstance(appContext).putBoolean("is_sound",soundOn);
                    if (soundOn)
                        PrefsHelper.getInstance(appContext).getBoolean("is_sound",true);
                    else
                        PrefsHelper.getInstance(appContext).getBoolean("is_sound",false);
                }
            }
        });


        dialog.showChoices(soundOn);

    }

    private void openRateUs() {
        // Tries the market URL first. If no app can handle it, it falls back to the Play Store web
        // URL.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppHelper.marketUrl)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppHelper.playStoreUrl)));
        }
    }

    /**
     * Registered as a field initializer, which is before the activity starts, as
     * registerForActivityResult requires. Result codes other than RESULT_OK are ignored and the
     * screen stays as it is.
     */
    ActivityResultLauncher<Intent> keyboardSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {

                    // Once enabled, the add button is hidden and setup moves on to Step2Activity.
                    // Otherwise the button stays and the step 1 prompt text is shown again.
                    if (isKeyboardEnabled()) {
                        btAddKeyboard.setVisibility(View.GONE);
                        launchActivity(Step2Activity.class);
                    } else {
                        btAddKeyboard.setVisibility(View.VISIBLE);
                        tvAdd.setText(getResources().getString(R.string.step_1_text));
                    }
                }
            });

}
