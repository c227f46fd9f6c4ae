package app.ui;

import photo.music.video.memory.photo.maker.callerid.ShareActivity;

public class ShareActivityAdCallback extends o3.b_2 {

    public final ShareActivity activity;

    public ShareActivityAdCallback(ShareActivity activity) {
        this.activity=activity;

    }

    @Override
    public void b(Object ad) {
        // Assumes the loaded object is an o3.a_2.
        o3.a_2 interstitialAd = (o3.a_2) ad;
        activity.interstitialAd=interstitialAd;

        // The follow-up callback is registered on each newly loaded ad.
        interstitialAd.b(new ShareAdCallback(this));
    }

    @Override
    public void a(e3.k_2 error) {
        // On failure the field is cleared so the activity holds no ad.
        activity.interstitialAd=null;

    }
}
