package photo.music.video.memory.photo.maker.callerid;

import e3.j_2;

/**
 * Reacts to interstitial ad events for MainActivity; only a() has an effect.
 */
public class ActivityCallbacks extends j_2 {
    public final MainActivity.MainActivityCallbacks owner;

    public ActivityCallbacks(MainActivity.MainActivityCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void b(e3.a_2 interstitialAd) {
    }

    @Override
    public void c() {
    }

    @Override
    public void a() {
        MainActivity activity = this.owner.activity;
        // Reloads ads on the activity once this event fires.
        activity.initAds();
    }
}
