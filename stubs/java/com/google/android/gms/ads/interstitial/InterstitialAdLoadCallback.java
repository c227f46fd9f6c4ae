// Stand-in for the ads SDK: the public interstitial load callback; forwards b/a to the named methods.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback extends o3.b_2 {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    @Override
    public void b(Object ad) {
        onAdLoaded((InterstitialAd) ad);
    }

    @Override
    public void a(e3.k_2 error) {
        onAdFailedToLoad((LoadAdError) error);
    }
}
