// Stand-in for the ads SDK: prepares an ad request for sending; here it returns it unchanged.
package k4;

import android.content.Context;

public class tn {

    public static final tn a = new tn();

    public ar a(Context context, ar request) {
        return request;
    }
}
