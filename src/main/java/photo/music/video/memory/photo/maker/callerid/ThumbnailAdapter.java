/*
 * Lists filter previews built from photofilters ThumbnailItem objects. Glide loads each item's
 * image, and the row shows the filter name. A ThumbnailClickListener on the image writes the
 * tapped index into selectedPosition and triggers a rebind. Binding then reads selectedPosition to
 * decide which name is coloured as selected, so that field is the state this adapter shares with
 * the listener.
 */
package photo.music.video.memory.photo.maker.callerid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    public Context context;
    public List<ThumbnailItem> items;
    public OnThumbnailSelectedListener listener;
    /**
     * Index of the highlighted row. It starts at 0, so the first item is marked before any tap,
     * and ThumbnailClickListener overwrites it.
     */
    public int selectedPosition = 0;

    public interface OnThumbnailSelectedListener {
        void onFilterSelected(Filter filter);
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView filterName;

        public ThumbnailViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail1);
            filterName = (TextView) view.findViewById(R.id.filter_name);
        }
    }

    public ThumbnailAdapter(Context context, List<ThumbnailItem> items, OnThumbnailSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThumbnailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.thumbnail_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder thumbnailViewHolder, int i) {
        ThumbnailItem thumbnailItem = items.get(i);
        // Glide loads asynchronously and replaces any earlier request for the same ImageView, so a
        // recycled row does not show a stale image.
        Glide.with(context).load(thumbnailItem.image).into(thumbnailViewHolder.thumbnail);
        // A fresh listener per bind captures the current item and index i, keeping recycled rows
        // tied to what they now display.
        thumbnailViewHolder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, thumbnailItem, i));
        thumbnailViewHolder.filterName.setText(thumbnailItem.filterName);
        // With selectedPosition 2, for example, row 2 gets colorPrimaryDark and every other row
        // gets colorAccent. Setting the colour on each bind stops a recycled row from keeping an
        // old highlight.
        int nameColor = selectedPosition == i ? R.color.colorPrimaryDark : R.color.colorAccent;
        thumbnailViewHolder.filterName.setTextColor(ContextCompat.getColor(context, nameColor));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
