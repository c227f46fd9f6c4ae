// Stand-in for the ads SDK: the public ad listener.
package com.google.android.gms.ads;

public abstract class AdListener extends e3.b_2 {
}
