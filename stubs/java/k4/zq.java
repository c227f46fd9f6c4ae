// Stand-in for the ads SDK: the ad request builder; d holds the test device ids.
package k4;

import java.util.HashSet;

public class zq {

    public final HashSet<String> d = new HashSet<>();
}
