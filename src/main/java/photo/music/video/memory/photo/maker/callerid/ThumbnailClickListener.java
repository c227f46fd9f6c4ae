/*
 * Handles a tap on a filter thumbnail. It stores the item's filter as MainActivity's currentFilter
 * and starts a new PhotoFilterTask. It then moves the adapter's selection here and rebinds every
 * row, so both the old and new names are recoloured.
 */
package photo.music.video.memory.photo.maker.callerid;

import android.view.View;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

public class ThumbnailClickListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final ThumbnailItem item;
    public final int position;

    public ThumbnailClickListener(ThumbnailAdapter adapter, ThumbnailItem item, int i) {
        this.adapter = adapter;
        this.item = item;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ThumbnailAdapter.OnThumbnailSelectedListener listener = this.adapter.listener;
        Filter filter = this.item.filter;
        // The cast requires the adapter's listener to be a MainActivity; any other implementation
        // throws ClassCastException here.
        MainActivity activity = (MainActivity) listener;
        activity.currentFilter = filter;
        activity.new PhotoFilterTask().execute();
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
