// Stand-in for the Zomato PhotoFilters library: base of the sub-filters that map each pixel on
// its own. process runs filterPixel over the image row by row, in place, keeping alpha.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public abstract class PixelSubFilter implements SubFilter {

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            inputImage.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                row[x] = (row[x] & 0xff000000) | filterPixel(row[x], x, y, width, height);
            }
            inputImage.setPixels(row, 0, width, 0, y, width, 1);
        }
        return inputImage;
    }

    /** Returns the new rgb, without alpha, of the pixel at (x, y) of a width x height image. */
    protected abstract int filterPixel(int pixel, int x, int y, int width, int height);

    /** Packs r, g and b, each clamped to 0..255. */
    protected static int rgb(int r, int g, int b) {
        return (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
