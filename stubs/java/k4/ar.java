// Stand-in for the ads SDK: an ad request, made from its builder.
package k4;

import java.util.HashSet;
import java.util.Set;

public class ar {

    public final Set<String> testDeviceIds;

    public ar(zq builder) {
        this.testDeviceIds = new HashSet<>(builder.d);
    }
}
