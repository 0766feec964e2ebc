/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A banner of the given size's height.
 */
public class AdView extends LinearLayout implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        // Turns the dp height into pixels, e.g. 50 dp at density 2.0 gives 100; the view stays
        // empty, unlike the SDK's, which shows the loaded banner.
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    public void loadAd(LoadAdConfig config) {
        // Nothing is fetched or drawn; only the listener, if any, hears onAdLoaded, or onError for
        // a null or empty placement id.
        config.deliver(this, placementId, () -> { });
    }
}
