// Stand-in for the ads SDK: creates the native ad loader builder for an ad unit.
package k4;

import android.content.Context;

public class ko {

    private final String adUnitId;

    public ko(no client, Context context, String adUnitId, u10 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean flag) {
        return new gp(adUnitId);
    }
}
