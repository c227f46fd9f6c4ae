// Stand-in for the ads SDK: the delegate behind media content; e() gives the video controller
// delegate (none here, as the test ad has no video).
package k4;

import android.os.RemoteException;

public class hr {

    public Object e() throws RemoteException {
        return null;
    }
}
