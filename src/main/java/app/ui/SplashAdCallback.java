/*
 * App-open ad load callback for the splash screen. On success it sets adShown, stores the ad and
 * records the load time in epoch milliseconds on the activity. A failed load leaves all of these
 * unchanged.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import photo.music.video.memory.photo.maker.callerid.SplashActivity;

public class SplashAdCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final SplashActivity splashActivity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdLoaded(AppOpenAd loadedAd) {
        splashActivity.adShown = true;
        splashActivity.appOpenAd = loadedAd;
        splashActivity.loadTime = (new Date()).getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
