// Stand-in for the Zomato PhotoFilters library: a thumbnail image with its filter and display name.
// An item starts with a filter that has no sub-filters, which gives the picture back unchanged.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter = new Filter();

    public ThumbnailItem() {
    }
}
