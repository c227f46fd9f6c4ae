/*
 * Pager adapter with one page per file in the array; each page inflates an image item and loads
 * the decoded file into its ImageView through Glide. Pages are the inflated views themselves,
 * which isViewFromObject matches by identity and destroyItem removes. removePage deletes the file
 * behind a position while the pager is detached.
 */
package pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;

import photo.music.video.memory.photo.maker.callerid.R;

//pager adapter showing saved images
public class PreviewPagerAdapter extends PagerAdapter {
    public Context context;
    public File[] files;
    public LayoutInflater inflater;
    public View currentView;

    public PreviewPagerAdapter(Context context, File[] files) {
        this.context = context;
        this.files = files;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Overwritten on every instantiation, so it holds the most recently created page, which
        // may be a neighbour the pager built ahead of the visible one.
        currentView = inflater.inflate(R.layout.image_viewpager_item, container, false);
        final File file = files[position];
        String path = file.getAbsolutePath();
        // The whole file is decoded before Glide receives the bitmap; a file that cannot be
        // decoded yields null.
        Bitmap bmImg = BitmapFactory.decodeFile(path);
        ImageView imageView = currentView.findViewById(R.id.imgSavedImage);
        Glide.with(context).load(bmImg).into(imageView);
        container.addView(currentView, 0);
        return currentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Only the file on disk is removed; the files array, and so getCount, stay as they were, and
     * the given position is returned unchanged.
     */
    public int removePage(ViewPager pager, int deletePosition) {
        // The adapter is detached first and reattached whatever the outcome.
        pager.setAdapter(null);
        // The path is parsed as a Uri and read back with getPath before deleting; a file that no
        // longer exists is skipped without a message.
        Uri uri = Uri.parse(String.valueOf(new File(files[deletePosition].getAbsolutePath())));
        File fdelete = new File(uri.getPath());
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                System.out.println("file Deleted :" + uri.getPath());
            } else {
                System.out.println("file not Deleted :" + uri.getPath());
            }
        }
        pager.setAdapter(this);
        return deletePosition;
    }
}
