// Stand-in for the ads SDK: a native ad loader (request helper, context and loader delegate).
package com.google.android.gms.ads;

import android.content.Context;

import k4.kr;
import k4.tn;

public class AdLoader {

    public final tn a;
    public final Context b;
    public final kr c;

    public AdLoader(Context context, kr loader, tn requestHelper) {
        this.a = requestHelper;
        this.b = context;
        this.c = loader;
    }
}
