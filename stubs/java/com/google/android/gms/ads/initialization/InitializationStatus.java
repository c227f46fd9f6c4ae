// Stand-in for the ads SDK: the public initialisation status.
package com.google.android.gms.ads.initialization;

public class InitializationStatus extends k3.a_2 {
}
