package app.ui;

import com.google.android.gms.ads.VideoController;

import photo.music.video.memory.photo.maker.callerid.FirstActivity;

/**
 * The native ad's video lifecycle callback; the activity is ignored, and no callbacks are
 * overridden.
 */
public class VideoCallback extends VideoController.VideoLifecycleCallbacks {

    public VideoCallback(FirstActivity activity) {
    }
}
