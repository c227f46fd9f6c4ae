// Stand-in for the ads SDK: the native ad handed out by the loader; a test ad with the headline
// "Test Ad" and nothing else.
package k4;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public class p40 extends NativeAd {

    public final o40 a = new o40();
    public final n40 c = null;
    private final ir mediaContent = new ir();

    @Override
    public String getAdvertiser() {
        return null;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    @Override
    public String getHeadline() {
        return "Test Ad";
    }

    @Override
    public MediaContent getMediaContent() {
        return mediaContent;
    }
}
