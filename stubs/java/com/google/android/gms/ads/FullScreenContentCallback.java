// Stand-in for the ads SDK: the public full-screen ad callback; forwards a/b/c to the named methods.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback extends e3.j_2 {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void a() {
        onAdDismissedFullScreenContent();
    }

    @Override
    public void b(e3.a_2 error) {
        onAdFailedToShowFullScreenContent((AdError) error);
    }

    @Override
    public void c() {
        onAdShowedFullScreenContent();
    }
}
