package photo.music.video.memory.photo.maker.callerid;

import android.view.View;

public class ThumbnailClickListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final j6.a_2 item;
    public final int position;

    public ThumbnailClickListener(ThumbnailAdapter adapter, j6.a_2 item, int i) {
        this.adapter = adapter;
        this.item = item;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ThumbnailAdapter.OnThumbnailSelectedListener listener = this.adapter.listener;
        h6.a_2 filter = this.item.c;
        // The cast only succeeds when the adapter was built with a MainActivity as its listener;
        // any other listener throws ClassCastException here.
        MainActivity activity = (MainActivity) listener;
        activity.selectedFilter = filter;
        // The filter is stored before the task starts so the task applies the new choice.
        activity.new ApplyFilterTask().execute();
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
