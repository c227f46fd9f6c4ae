/*
 * Acts as the content callback for a full-screen ad. When the ad is dismissed, it reaches the
 * MainActivity through the owner passed in at construction and calls its initAds. The show and
 * failure events are left empty.
 */
package photo.music.video.memory.photo.maker.callerid;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Reacts to interstitial ad events for MainActivity; only the dismissal has an effect.
 */
public class ActivityCallbacks extends FullScreenContentCallback {
    public final MainActivity.MainActivityCallbacks owner;

    public ActivityCallbacks(MainActivity.MainActivityCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        MainActivity activity = this.owner.activity;
        activity.initAds();
    }
}
