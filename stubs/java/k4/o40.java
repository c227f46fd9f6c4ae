// Stand-in for the ads SDK: the delegate behind a native ad; s() gives the store name (none here).
package k4;

import android.os.RemoteException;

public class o40 {

    public String s() throws RemoteException {
        return null;
    }
}
