// Stand-in for the Zomato PhotoFilters library: one image operation of a Filter.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    /** Processes the given mutable bitmap in place and returns it. */
    Bitmap process(Bitmap inputImage);
}
