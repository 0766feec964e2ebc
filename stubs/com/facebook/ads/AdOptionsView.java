/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * The ad-choices mark of a native ad.
 */
public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout adLayout) {
        super(context);
    }
}
