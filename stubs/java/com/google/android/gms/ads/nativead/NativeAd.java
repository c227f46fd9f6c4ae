// Stand-in for the ads SDK: the public native ad, with its on-loaded listener.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd extends s3.b_2 {

    public interface OnNativeAdLoadedListener extends s3.b_2.c_2 {

        void onNativeAdLoaded(NativeAd ad);

        @Override
        default void a(s3.b_2 ad) {
            onNativeAdLoaded((NativeAd) ad);
        }
    }
}
