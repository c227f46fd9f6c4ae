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
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public String d() {
        return "Test Ad";
    }

    @Override
    public MediaContent e() {
        return mediaContent;
    }
}
