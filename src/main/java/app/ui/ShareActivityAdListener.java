package app.ui;

import photo.music.video.memory.photo.maker.callerid.ShareActivity;

public class ShareActivityAdListener extends e3.b_2 {

    /**
     * The activity is ignored; e() does nothing.
     */
    public ShareActivityAdListener(ShareActivity activity) {
    }

    @Override
    public void e() {
    }

}
