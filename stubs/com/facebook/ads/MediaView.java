/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where a native ad's image goes; the stand-in's ads have none.
 */
public class MediaView extends View {

    /**
     * A bare View that draws nothing; the SDK's MediaView shows the native ad's image or video, or
     * its icon.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
