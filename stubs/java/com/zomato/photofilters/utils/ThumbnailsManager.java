// Stand-in for the Zomato PhotoFilters library: a queue of thumbnails that get their filters
// applied in one batch.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    private static final List<ThumbnailItem> queue = new ArrayList<>();

    private ThumbnailsManager() {
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        queue.add(thumbnailItem);
    }

    public static void clearThumbs() {
        queue.clear();
    }

    /**
     * Returns the queued items in order, each item's image replaced by its filter applied to a
     * mutable copy of it (items without an image are left as they are), and empties the queue.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        // This stub ignores the context; the library uses it to scale each thumbnail to its
        // thumbnail size before filtering.
        List<ThumbnailItem> processed = new ArrayList<>();
        for (ThumbnailItem item : queue) {
            if (item.image != null) {
                Bitmap copy = item.image.copy(Bitmap.Config.ARGB_8888, true);
                item.image = item.filter.processFilter(copy);
            }
            processed.add(item);
        }
        queue.clear();
        return processed;
    }
}
