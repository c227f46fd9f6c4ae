// Stand-in for the ads SDK: an error reported when an ad fails to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
