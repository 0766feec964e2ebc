/*
 * Wraps Facebook Audience Network ads: the two-argument constructor adds a 50dp-high banner to the
 * given container and loads it at once, while interstitials follow their own sequence.
 * createInterstitialAd must run before loadInterstitialAd, isInterstitialLoaded or
 * showInterstitialAd, because those use the ad and listener it creates. Interstitial load, failure
 * and dismissal are forwarded to the optional AdEventListener set through setAdCallback.
 */
package com.pribebex.helper;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import app.keyboard.listeners.AdEventListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.pribebex.tamilkeyboard.voicetyping.typing.R;

public class AdManager {
    Context context;
    private LinearLayout bannerContainer;
    private com.facebook.ads.AdView bannerAd;

    AdEventListener adCallback;
    InterstitialAd interstitialAd;
    InterstitialAdListener interstitialListener;

    public AdManager(Context context) {
        this.context = context;
    }

    public AdManager(Context context, LinearLayout bannerContainer) {
        this.context = context;
        this.bannerContainer = bannerContainer;
        // The banner placement id is read from the fb_banner_id string resource.
        bannerAd = new com.facebook.ads.AdView(this.context, context.getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAd);
        loadBannerAd();
    }

    private void loadBannerAd() {
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Banner failures are only logged; no adCallback method is invoked for banners.
                Log.e("banner Error", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    private boolean isInterstitialInvalidated() {
        return interstitialAd.isAdInvalidated();
    }

    /**
     * The listener is built once per createInterstitialAd call and then attached on every
     * loadInterstitialAd.
     */
    private void createInterstitialListener() {
        interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Each adCallback use is null-checked, since setAdCallback may never have been
                // called.
                if (adCallback != null) adCallback.onInterstitialClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (adCallback != null) adCallback.onInterstitialFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adCallback != null) adCallback.onInterstitialLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
    }

    public void loadInterstitialAd() {
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd.isAdLoaded();
    }

    /**
     * Replaces any previous interstitial and its listener; the new ad is not requested until
     * loadInterstitialAd is called.
     */
    public void createInterstitialAd(String ID) {
        interstitialAd = new InterstitialAd(context, ID);
        createInterstitialListener();
    }

    public void setAdCallback(AdEventListener adCallback) {
        this.adCallback = adCallback;
    }

    public void showInterstitialAd() {
        // Both checks must pass, so an ad that loaded but has since been invalidated is treated as
        // having nothing to show.
        if (isInterstitialLoaded() && !isInterstitialInvalidated()) {
            interstitialAd.show();
        } else {
            // nothing to show: report it as closed so the caller can continue
            if (adCallback != null) adCallback.onInterstitialClosed();
        }

    }
}
