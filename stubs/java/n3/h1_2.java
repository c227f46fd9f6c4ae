// Stand-in for the ads SDK: its logging helper (h() logs an error, k() a warning).
package n3;

import android.util.Log;

public class h1_2 {

    private static final String TAG = "Ads";

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
