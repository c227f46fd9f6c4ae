// Stand-in for the Zomato PhotoFilters library: darkens the image towards the corners, not at
// all in the centre and by alpha / 255 at the corners.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
public class VignetteSubFilter extends PixelSubFilter {
    private final float strength;

    /**
     * This stub ignores the context; the library's filter uses it to load its vignette image.
     */
    public VignetteSubFilter(Context context, int alpha) {
        this.strength = Math.max(0, Math.min(255, alpha)) / 255f;
    }

    @Override
    protected int filterPixel(int p, int x, int y, int width, int height) {
        float dx = x - (width - 1) / 2f;
        float dy = y - (height - 1) / 2f;
        // Squared distance from the centre to a corner pixel, so a corner has distance 1.
        float maxDistance = Math.max(((width - 1) * (width - 1) + (height - 1) * (height - 1)) / 4f, 1f);
        float scale = 1 - strength * (dx * dx + dy * dy) / maxDistance;
        return rgb(Math.round(((p >> 16) & 0xff) * scale), Math.round(((p >> 8) & 0xff) * scale),
                Math.round((p & 0xff) * scale));
    }
}
