/* Stand-in for the ad SDK (not served by any registry here): only what this app calls. */
package com.facebook.ads;

/**
 * A banner's height in dp.
 */
public class AdSize {

    /**
     * Only this size exists here, with no width; the SDK also defines others, such as
     * BANNER_HEIGHT_90 and RECTANGLE_HEIGHT_250.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
