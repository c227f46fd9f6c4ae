/*
 * Fills a RecyclerView with one row per font file name. Each row shows the name drawn in the font
 * loaded from the app's assets under fonts/. Each row also gets a FontClickListener built from
 * this adapter and the row position. The listener passed at construction is kept in a public
 * field, where other classes can reach it.
 */
package photo.music.video.memory.photo.maker.callerid;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public Context context;
    /**
     * File names relative to the assets fonts/ folder. Each entry is both the shown text and the
     * path suffix, so "a.ttf" loads fonts/a.ttf, and the array length is the row count.
     */
    public String[] fonts;
    public OnFontClickListener listener;

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontName;

        public FontViewHolder(View view) {
            super(view);
            this.fontName = (TextView) view.findViewById(R.id.text);
        }
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        try {
            // A missing or unreadable font file throws here; the row then shows the default
            // typeface instead of failing the bind.
            holder.fontName.setText(fonts[position]);
            // The application context's asset manager is used, and the file is read again on every
            // bind because nothing is cached here.
            Typeface tf = Typeface.createFromAsset(this.context.getApplicationContext().getAssets(), "fonts/" + fonts[position]);
            holder.fontName.setTypeface(tf);
        } catch (Exception e) {
           holder.fontName.setTypeface(Typeface.DEFAULT);
        }
        // A new listener is attached on every bind, so a recycled view carries the position it now
        // shows.
        holder.itemView.setOnClickListener(new FontClickListener(this, position));
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    public interface OnFontClickListener {
        void onFontClick(String fontName);
    }

    public FontAdapter(Context context, String[] fonts, OnFontClickListener listener) {
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
    }
}
