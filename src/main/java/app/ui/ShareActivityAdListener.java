/*
 * Ad listener for the share screen that keeps no reference and reacts to no ad event.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;

import photo.music.video.memory.photo.maker.callerid.ShareActivity;

public class ShareActivityAdListener extends AdListener {

    /**
     * The activity is ignored; onAdLoaded() does nothing.
     */
    public ShareActivityAdListener(ShareActivity activity) {
    }

    @Override
    public void onAdLoaded() {
    }

}
