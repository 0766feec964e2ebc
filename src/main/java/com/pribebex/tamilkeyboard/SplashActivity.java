/*
 * Runs the splash screen that leads to Step1Activity. initViews starts a native ad load, creates
 * an AdManager interstitial with this activity as its callback, and starts a background thread
 * that fills the progress bar. onResume arms timeoutRunnable, which checks once a second until it
 * reveals the next button and hides the loading layout. Tapping next shows the interstitial if it
 * has loaded and otherwise moves on at once; either way openStep1 forwards the alarm_id the
 * activity was started with and finishes. Interstitial failures are retried only while the screen
 * is not paused, and each one counts toward giving up.
 */
package com.pribebex.tamilkeyboard;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import app.keyboard.listeners.AdEventListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pribebex.helper.AdManager;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements AdEventListener {
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoading_layout;
    @BindView(R.id.loading_text)
    TextView mLoading_txtv;
    @BindView(R.id.native_ad_container)
    NativeAdLayout mMainNativeAd_layout;
    @BindView(R.id.native_main_layout)
    ScrollView mNativeMainLayout;
    @BindView(R.id.tv_app_name_label)
    TextView mNextButton_txtv;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.shimmer_eefects)
    ShimmerFrameLayout mShimmer;

    /**
     * The step timeoutRunnable waits between checks, in milliseconds.
     */
    private static final long INTERVAL = 1000;

    /**
     * The wait so far: it starts at 2000 ms, is the delay before the first check after each
     * onResume, and grows by INTERVAL on every check that does not end the wait.
     */
    private long delayMillis = INTERVAL * 2;
    /**
     * Once delayMillis reaches 10000 ms, the next button is shown whatever the ad state.
     */
    private long maxDelayMillis = INTERVAL * 10;
    /**
     * Interstitial load failures; the third one ends the wait.
     */
    private int failedAttempts = 0;
    private boolean adLoaded = false;
    /**
     * True between onPause and onResume, where it stops interstitial retries.
     */
    private boolean paused = false;
    private boolean finished = false;
    private final Handler handler = new Handler();
    /**
     * The progress bar value is written by the background loop and read on the main thread; it
     * stops at 150.
     */
    private int progress = 0;

    /**
     * Taken from the launching intent, 0 when the extra is absent, and passed on to Step1Activity.
     */
    private int alarmId;
    private NativeAd nativeAd;
    private LinearLayout nativeAdView;

    private final String tag = getClass().getSimpleName();

    // Shows the next button once the interstitial is ready, loading gave up or the wait timed out
    private Runnable timeoutRunnable = new Runnable() {

        // The wait ends when the interstitial has loaded, the network is down, three loads have
        // failed or 10000 ms are reached. Because delayMillis starts at 2000 and only grows,
        // adLoaded alone is enough. Example with no ad and no pause: checks run at about 2, 3, 4 …
        // seconds with delayMillis at 2000, 3000, 4000 …, and the check that sees 10000 shows the
        // button.
        public void run() {
            if (SplashActivity.this.adLoaded && SplashActivity.this.delayMillis >= SplashActivity.INTERVAL * 2 || !AppHelper.isNetworkAvailable(SplashActivity.this.appContext) || SplashActivity.this.failedAttempts >= 3 || SplashActivity.this.delayMillis >= SplashActivity.this.maxDelayMillis) {
                SplashActivity.this.handler.removeCallbacks(SplashActivity.this.timeoutRunnable);
                SplashActivity.this.mNextButton_txtv.setVisibility(View.VISIBLE);
                SplashActivity.this.mLoading_layout.setVisibility(View.GONE);
                return;
            }
            SplashActivity.this.delayMillis += SplashActivity.INTERVAL;
            SplashActivity.this.handler.postDelayed(this, SplashActivity.INTERVAL);
        }
    };

    /**
     * Follows the same steps as SettingsActivity: unregister the ad, inflate and add the ad
     * layout, reset the ad-options view, fill the texts, and register the title and call-to-action
     * as clickable.
     */
    private void bindNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        this.nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.facebook_ad_unified, this.mMainNativeAd_layout, false);
        this.mMainNativeAd_layout.addView(this.nativeAdView);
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
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Called on the main thread through the handler that runProgressLoop posts to.
     */
    private void updateProgressBar() {
        this.mProgressBar.setProgress(this.progress);
    }

    /**
     * Runs on a background thread, raising progress by one every 50 ms until it reaches 150, which
     * takes about 7.5 seconds. Each redraw is posted to the given main-thread handler because
     * views may only be touched there. An interrupt is printed and the loop keeps going.
     */
    private void runProgressLoop(Handler handler) {
        while (true) {
            if (this.progress >= 150) {
                return;
            }
            this.progress++;
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.post(() -> updateProgressBar());
        }
    }

    /**
     * If the interstitial is ready it is shown and onInterstitialClosed moves on; otherwise the
     * next screen opens at once.
     */
    private void onNextClicked(View view) {
        if (this.adLoaded) {
            this.bannerLoader.showInterstitialAd();
        } else {
            openStep1();
        }
    }

    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.d(SplashActivity.this.tag, "Native ad clicked!");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(SplashActivity.this.tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(SplashActivity.this.tag, "Native ad is loaded and ready to be displayed!");
                if (SplashActivity.this.nativeAd == null || SplashActivity.this.nativeAd != ad) {
                    return;
                }
                SplashActivity.this.mShimmer.stopShimmer();
                SplashActivity.this.mShimmer.setVisibility(View.GONE);
                SplashActivity.this.mNativeMainLayout.setVisibility(View.VISIBLE);
                SplashActivity.this.bindNativeAd(SplashActivity.this.nativeAd);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(SplashActivity.this.tag, "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(SplashActivity.this.tag, "Native ad finished downloading all assets.");
            }
        };
        this.nativeAd.loadAd(this.nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Destroys the native ad before leaving, forwards alarm_id to Step1Activity, and finishes so
     * that back does not return to the splash.
     */
    private void openStep1() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("alarm_id", this.alarmId);
        launchActivityWithExtras(Step1Activity.class, bundle);
        finish();
    }

    @Override // com.pribebex.tamilkeyboard.BaseActivity
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override // com.pribebex.tamilkeyboard.BaseActivity
    protected void initData(Bundle savedInstanceState) {
        this.appContext = this;
        this.alarmId = getIntent().getIntExtra("alarm_id", 0);
        this.mShimmer.startShimmer();
    }

    @Override // com.pribebex.tamilkeyboard.BaseActivity
    protected void initViews(Bundle savedInstanceState) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        if (this.nativeAd == null) {
            loadNativeAd();
        }
        // Needs appContext, which initData sets; registering the callback lets AdManager report
        // load, failure and close to this activity.
        this.bannerLoader = new AdManager(this.appContext);
        this.bannerLoader.createInterstitialAd(getString(R.string.fb_interstial_id));
        this.bannerLoader.setAdCallback(this);
        final Handler handler = new Handler();
        // The handler is made here on the main thread so the background loop can post redraws to
        // it.
        new Thread(() -> this.runProgressLoop(handler)).start();
        this.mNextButton_txtv.setOnClickListener(view -> this.onNextClicked(view));
    }

    @Override // app.keyboard.listeners.AdEventListener
    public void onInterstitialLoaded() {
        this.adLoaded = true;
    }

    @Override // app.keyboard.listeners.AdEventListener
    public void onInterstitialClosed() {
        openStep1();
    }

    @Override // app.keyboard.listeners.AdEventListener
    public void onInterstitialFailed() {
        if (!this.paused) {
            this.failedAttempts++;
            this.bannerLoader.loadInterstitialAd();
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        finish();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, android.app.Activity
    protected void onDestroy() {
        if (this.nativeAd != null) this.nativeAd.destroy();
        super.onDestroy();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onPause() {
        this.paused = true;
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.mShimmer.stopShimmer();
        super.onPause();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        this.paused = false;
        this.handler.removeCallbacks(this.timeoutRunnable);
        // The first check after a resume waits the whole delay so far; for example, a pause at
        // 5000 ms means 5 seconds before the next check.
        this.handler.postDelayed(this.timeoutRunnable, this.delayMillis);
        // bannerLoader is null until initViews has run; this reloads after failures that were
        // skipped while paused.
        if (this.bannerLoader != null && !this.bannerLoader.isInterstitialLoaded()) {
            this.bannerLoader.loadInterstitialAd();
        }
        this.mShimmer.startShimmer();
        super.onResume();
    }
}
