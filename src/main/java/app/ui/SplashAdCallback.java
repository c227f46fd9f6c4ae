package app.ui;

import java.util.Date;

import photo.music.video.memory.photo.maker.callerid.SplashActivity;

public class SplashAdCallback extends g3.a_2.a_3 {

    public final SplashActivity splashActivity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void b(Object appOpenAd) {
        g3.a_2 loadedAd = (g3.a_2) appOpenAd;
        splashActivity.adShown = true;
        splashActivity.appOpenAd = loadedAd;
        // Load time is stored in epoch milliseconds so the ad's age can be checked later.
        splashActivity.loadTime = (new Date()).getTime();
    }

    /**
     * Load failure is ignored; fields keep their previous values.
     */
    @Override
    public void a(e3.k_2 error) {
    }
}
