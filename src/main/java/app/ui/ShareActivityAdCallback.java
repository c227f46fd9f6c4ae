/*
 * Interstitial load callback for the share screen. A loaded ad is stored in
 * ShareActivity.interstitialAd and given a ShareAdCallback, while a failed load sets that field to
 * null.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import photo.music.video.memory.photo.maker.callerid.ShareActivity;

public class ShareActivityAdCallback extends InterstitialAdLoadCallback {

    public final ShareActivity activity;

    public ShareActivityAdCallback(ShareActivity activity) {
        this.activity=activity;

    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd=interstitialAd;

        // The full-screen callback keeps this object so it can reach the activity later.
        interstitialAd.setFullScreenContentCallback(new ShareAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd=null;

    }
}
