// Stand-in for the ads SDK: the native ad loader backend. A load hands a new test ad to the
// native-ad-loaded listener; with no listener it loads nothing.
package k4;

public class lr {

    private final q40 nativeAdListener;
    private final ln adListener;

    public lr() {
        this(null, null);
    }

    public lr(q40 nativeAdListener, ln adListener) {
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }

    void load() {
        if (nativeAdListener != null) {
            nativeAdListener.listener.onNativeAdLoaded(new p40());
        }
    }
}
