// Stand-in for the ads SDK: wraps a native-ad-loaded listener for the loader.
package k4;

import s3.b_2;

public class q40 {

    public final b_2.c_2 listener;

    public q40(b_2.c_2 listener) {
        this.listener = listener;
    }
}
