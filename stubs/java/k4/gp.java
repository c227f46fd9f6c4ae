// Stand-in for the ads SDK: the native ad loader builder; it stores the listeners and options
// and builds the loader.
package k4;

import android.os.RemoteException;

public class gp {

    private final String adUnitId;
    private q40 nativeAdListener;
    private tu options;
    private ln adListener;

    public gp(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void V3(q40 listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void H0(tu options) throws RemoteException {
        this.options = options;
    }

    public void T3(ln listener) throws RemoteException {
        this.adListener = listener;
    }

    public kr a() throws RemoteException {
        return new kr(new lr(nativeAdListener, adListener));
    }
}
