// Stand-in for the ads SDK: base class of an interstitial ad. show() reports shown, then dismissed,
// to the full-screen callback if one is set; a() loads a test ad at once.
package o3;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class a_2 {

    private e3.j_2 callback;

    public static void a(Context context, String adUnitId, AdRequest request, b_2 callback) {
        callback.b(new InterstitialAd());
    }

    public void b(e3.j_2 callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
