// Stand-in for the ads SDK: the native ad loader delegate; D2() loads an ad for a request.
package k4;

import android.os.RemoteException;

public class kr {

    private final lr loader;

    public kr(lr loader) {
        this.loader = loader;
    }

    public void D2(ar request) throws RemoteException {
        loader.load();
    }
}
