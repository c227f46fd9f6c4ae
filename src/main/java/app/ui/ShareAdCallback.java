package app.ui;

import android.content.Intent;

import photo.music.video.memory.photo.maker.callerid.FirstActivity;

public class ShareAdCallback extends e3.j_2 {

    public final ShareActivityAdCallback shareActivityAdCallback;

    public ShareAdCallback(ShareActivityAdCallback shareActivityAdCallback) {
        this.shareActivityAdCallback = shareActivityAdCallback;
    }

    /**
     * Error and c() callbacks do nothing, so no navigation happens on those paths.
     */
    @Override
    public void b(e3.a_2 error) {

    }

    @Override
    public void c() {

    }

    @Override
    public void a() {
        // CLEAR_TOP returns to an existing FirstActivity, removing activities above it, then the
        // share screen finishes.
        Intent intent = new Intent(shareActivityAdCallback.activity, FirstActivity.class);// New activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shareActivityAdCallback.activity.startActivity(intent);
        shareActivityAdCallback.activity.finish();

    }
}
