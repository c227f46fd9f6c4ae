/*
 * Ad listener for the first screen that ignores its activity and overrides no callback.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;

import photo.music.video.memory.photo.maker.callerid.FirstActivity;

public class FirstActivityAdCallback extends AdListener {

    public FirstActivityAdCallback(FirstActivity firstActivity) {
    }
}
