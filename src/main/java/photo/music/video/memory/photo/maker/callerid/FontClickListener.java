package photo.music.video.memory.photo.maker.callerid;

import android.view.View;

/**
 * Click on a row of the font list: hands that row's font name to the adapter's listener.
 */
public class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onFontClick(adapter.fonts[position]);
    }
}
