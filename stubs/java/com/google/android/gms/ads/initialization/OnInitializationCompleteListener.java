// Stand-in for the ads SDK: the public initialisation listener; a() forwards to onInitializationComplete.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener extends k3.b_2 {

    void onInitializationComplete(InitializationStatus status);

    @Override
    default void a(k3.a_2 status) {
        onInitializationComplete((InitializationStatus) status);
    }
}
