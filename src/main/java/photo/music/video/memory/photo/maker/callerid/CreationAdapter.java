package photo.music.video.memory.photo.maker.callerid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Grid of saved memories; a tap on a cell asks the listener to preview that position.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    public Context context;
    public File[] files;
    public CreationItemListener listener;

    public interface CreationItemListener {
        void showPreview(View view, int position);
    }

    public static class CreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public CreationViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imgCreation);
        }
    }

    public CreationAdapter(Context context, File[] files, CreationItemListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.creation_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CreationViewHolder holder, final int position) {
        Glide.with(context).load(files[position]).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showPreview(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.length;
    }
}
