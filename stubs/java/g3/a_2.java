// Stand-in for the ads SDK: an app-open ad; a load answers at once with a new ad, and show() does nothing.
package g3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class a_2 {

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            a_3 callback) {
        callback.b(new a_2());
    }

    public void show(Activity activity) {
    }

    // The app-open ad load callback (a() failed to load, b() loaded with the ad).
    public static abstract class a_3 {

        public void a(e3.k_2 error) {
        }

        public void b(Object ad) {
        }
    }
}
