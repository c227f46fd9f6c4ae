package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;

import photo.music.video.memory.photo.maker.callerid.R;

//pager adapter showing saved images
public class ImagePagerAdapter extends m1.a_2 {
    public Context context;
    public File[] files;
    public LayoutInflater inflater;
    public View currentView;

    public ImagePagerAdapter(Context context, File[] files) {
        this.context = context;
        this.files = files;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int a() {
        // The page count is the array length, so files must not be null.
        return files.length;
    }

    @Override
    public Object b(ViewGroup container, int position) {
        // currentView keeps only the most recently instantiated page.
        currentView = inflater.inflate(R.layout.image_viewpager_item, container, false);
        final File filesList = files[position];
        String path = filesList.getAbsolutePath();
        // Full-size decode on the calling thread; BitmapFactory returns null for an unreadable
        // file.
        Bitmap bmImg = BitmapFactory.decodeFile(path);
        Uri myUri = Uri.parse(path);
        ImageView imageView = currentView.findViewById(R.id.imgSavedImage);
        Glide.with(context).load(bmImg).into(imageView);
        // Each new page is inserted at index 0 of the container.
        container.addView(currentView, 0);
        return currentView;
    }

    public int deletePage(ViewPager pager, int deletePosition) {
        // The adapter is detached first and reattached only when the delete succeeds.
        pager.setAdapter(null);
        Uri uri = Uri.parse(String.valueOf(new File(files[deletePosition].getAbsolutePath())));
        File fdelete = new File(uri.getPath());
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                pager.setAdapter(this);
                System.out.println("file Deleted :" + uri.getPath());
            } else {
                System.out.println("file not Deleted :" + uri.getPath());
            }
        }
        // Returns the input position unchanged, whatever the outcome.
        return deletePosition;
    }
}
