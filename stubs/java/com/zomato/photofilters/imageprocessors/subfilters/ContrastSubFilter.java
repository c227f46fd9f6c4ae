// Stand-in for the Zomato PhotoFilters library: scales every channel around the mid grey 128.
package com.zomato.photofilters.imageprocessors.subfilters;

public class ContrastSubFilter extends PixelSubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected int filterPixel(int p, int x, int y, int width, int height) {
        return rgb(adjust((p >> 16) & 0xff), adjust((p >> 8) & 0xff), adjust(p & 0xff));
    }

    private int adjust(int channel) {
        return Math.round((channel - 128) * contrast + 128);
    }
}
