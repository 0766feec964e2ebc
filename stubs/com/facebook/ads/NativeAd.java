/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad that the app lays out itself. The stand-in's ad has empty texts and no call to action;
 * a click on a registered view reports onAdClicked.
 */
public class NativeAd implements Ad {

    private final String placementId;
    private LoadAdConfig config;
    private boolean loaded;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        this.config = config;
        config.deliver(this, placementId, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * The ad view, media view and icon view are ignored: nothing is drawn into them and no
     * impression is logged, unlike the SDK. Each clickable view's own click listener is replaced
     * by one that reports onAdClicked to the load's listener.
     */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> config.listener.onAdClicked(this));
            registeredViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /**
     * Does nothing more than unregister: the ad stays loaded, while the SDK's destroy frees the
     * ad's resources.
     */
    public void destroy() {
        unregisterView();
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }
}
