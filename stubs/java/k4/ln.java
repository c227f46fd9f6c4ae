// Stand-in for the ads SDK: wraps an ad listener for the loader.
package k4;

import com.google.android.gms.ads.AdListener;

public class ln {

    public final AdListener listener;

    public ln(AdListener listener) {
        this.listener = listener;
    }
}
