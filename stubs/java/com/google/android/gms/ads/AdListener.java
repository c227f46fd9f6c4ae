// Stand-in for the ads SDK: the ad listener; onAdLoaded() means the ad loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
