// Stand-in for the ads SDK's banner size: width and height in dp of the placeholder banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The stand-in's own rule for an anchored banner: the 320 x 50 banner's proportion at the given
     * width, kept between 50 dp and 90 dp, and at most 15% of the screen's current height (never
     * below 50 dp).
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeight = (int) (metrics.heightPixels / metrics.density);
        int height = Math.min(width * 50 / 320, Math.min(90, screenHeight * 15 / 100));
        return new AdSize(width, Math.max(50, height));
    }

    /** In dp. */
    public int getHeight() {
        return height;
    }
}
