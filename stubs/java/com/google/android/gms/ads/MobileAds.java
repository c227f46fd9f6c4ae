// Stand-in for the ads SDK: SDK start-up; initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class MobileAds {

    public static void initialize(Context context, k3.b_2 listener) {
        listener.a(new InitializationStatus());
    }
}
