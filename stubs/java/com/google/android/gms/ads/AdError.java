// Stand-in for the ads SDK: an ad error.
package com.google.android.gms.ads;

public class AdError {
}
