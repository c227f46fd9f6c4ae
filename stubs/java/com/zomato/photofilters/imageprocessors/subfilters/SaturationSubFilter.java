// Stand-in for the Zomato PhotoFilters library: moves every pixel away from (level > 0) or
// towards (level < 0) its luminance grey by the factor 1 + level; level -1 or lower gives grey.
package com.zomato.photofilters.imageprocessors.subfilters;

public class SaturationSubFilter extends PixelSubFilter {
    private final float level;

    public SaturationSubFilter(float level) {
        this.level = level;
    }

    @Override
    protected int filterPixel(int p, int x, int y, int width, int height) {
        float factor = Math.max(0, 1 + level);
        int r = (p >> 16) & 0xff;
        int g = (p >> 8) & 0xff;
        int b = p & 0xff;
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        return rgb(Math.round(grey + (r - grey) * factor), Math.round(grey + (g - grey) * factor),
                Math.round(grey + (b - grey) * factor));
    }
}
