// Stand-in for the ads SDK: base class of an interstitial load callback
// (a() failed to load, b() loaded with the ad).
package o3;

public abstract class b_2 {

    public void a(e3.k_2 error) {
    }

    public void b(Object ad) {
    }
}
