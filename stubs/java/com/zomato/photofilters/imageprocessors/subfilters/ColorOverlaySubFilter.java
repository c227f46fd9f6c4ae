// Stand-in for the Zomato PhotoFilters library: adds depth * factor to each channel of every pixel.
package com.zomato.photofilters.imageprocessors.subfilters;

public class ColorOverlaySubFilter extends PixelSubFilter {
    private final int redAdd;
    private final int greenAdd;
    private final int blueAdd;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.redAdd = Math.round(depth * red);
        this.greenAdd = Math.round(depth * green);
        this.blueAdd = Math.round(depth * blue);
    }

    @Override
    protected int filterPixel(int p, int x, int y, int width, int height) {
        return rgb(((p >> 16) & 0xff) + redAdd, ((p >> 8) & 0xff) + greenAdd, (p & 0xff) + blueAdd);
    }
}
