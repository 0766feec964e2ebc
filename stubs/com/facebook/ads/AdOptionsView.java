/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The ad-choices mark of a native ad.
 */
public class AdOptionsView extends LinearLayout {

    /**
     * Ignores the ad and the layout and shows nothing; the SDK's view draws the AdChoices icon for
     * the ad.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout adLayout) {
        super(context);
    }
}
