/*
 * Full-screen callback for the share screen's interstitial. Once the ad is dismissed it opens
 * FirstActivity and finishes ShareActivity, reaching the activity through the load callback that
 * created it.
 */
package app.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import photo.music.video.memory.photo.maker.callerid.FirstActivity;

public class ShareAdCallback extends FullScreenContentCallback {

    public final ShareActivityAdCallback shareActivityAdCallback;

    public ShareAdCallback(ShareActivityAdCallback shareActivityAdCallback) {
        this.shareActivityAdCallback = shareActivityAdCallback;
    }

    /**
     * The failed-to-show and shown callbacks do nothing, so no navigation happens on those paths.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {

    }

    @Override
    public void onAdShowedFullScreenContent() {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(shareActivityAdCallback.activity, FirstActivity.class);// New activity
        // CLEAR_TOP removes the activities above an existing FirstActivity in the task instead of
        // stacking a new one on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shareActivityAdCallback.activity.startActivity(intent);
        shareActivityAdCallback.activity.finish();

    }
}
