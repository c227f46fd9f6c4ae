// Stand-in for the ads SDK: the public interstitial ad; a load answers at once with a new ad.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd extends o3.a_2 {

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        b(callback);
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        a(context, adUnitId, request, callback);
    }
}
