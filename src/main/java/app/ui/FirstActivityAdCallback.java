package app.ui;

import photo.music.video.memory.photo.maker.callerid.FirstActivity;

/**
 * The activity is ignored, and no callbacks are overridden.
 */
public class FirstActivityAdCallback extends e3.b_2 {

    public FirstActivityAdCallback(FirstActivity firstActivity) {
    }
}
