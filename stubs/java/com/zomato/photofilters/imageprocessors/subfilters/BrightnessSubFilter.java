// Stand-in for the Zomato PhotoFilters library: adds a fixed amount to the r, g and b of every pixel.
package com.zomato.photofilters.imageprocessors.subfilters;

public class BrightnessSubFilter extends PixelSubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected int filterPixel(int p, int x, int y, int width, int height) {
        return rgb(((p >> 16) & 0xff) + brightness, ((p >> 8) & 0xff) + brightness, (p & 0xff) + brightness);
    }
}
