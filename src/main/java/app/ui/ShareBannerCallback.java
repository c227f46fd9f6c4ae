package app.ui;

import android.widget.LinearLayout;

import photo.music.video.memory.photo.maker.callerid.ShareActivity;

public class ShareBannerCallback extends e3.b_2 {

    /**
     * Both arguments are ignored.
     */
    public ShareBannerCallback(ShareActivity activity, LinearLayout adLayout) {

    }
}
