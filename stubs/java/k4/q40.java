// Stand-in for the ads SDK: wraps a native-ad-loaded listener for the loader.
package k4;

import com.google.android.gms.ads.nativead.NativeAd;

public class q40 {

    public final NativeAd.OnNativeAdLoadedListener listener;

    public q40(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
