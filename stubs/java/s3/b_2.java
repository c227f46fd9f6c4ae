// Stand-in for the ads SDK: base class of a native ad (a() advertiser, b() body, c() call to action,
// d() headline, e() media), with its on-loaded listener c_2.
package s3;

import com.google.android.gms.ads.MediaContent;

public abstract class b_2 {

    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract MediaContent e();

    public interface c_2 {

        void a(b_2 ad);
    }
}
