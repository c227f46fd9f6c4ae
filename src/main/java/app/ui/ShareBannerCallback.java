/*
 * Ad listener whose constructor discards the share activity and layout, and which overrides no
 * callback.
 */
package app.ui;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

import photo.music.video.memory.photo.maker.callerid.ShareActivity;

public class ShareBannerCallback extends AdListener {

    public ShareBannerCallback(ShareActivity activity, LinearLayout adLayout) {

    }
}
