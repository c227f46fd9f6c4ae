// Stand-in for the ads SDK: an ad error.
package com.google.android.gms.ads;

public class AdError extends e3.a_2 {
}
