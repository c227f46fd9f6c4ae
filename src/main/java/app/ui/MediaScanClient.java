/*
 * Client for the MediaScannerConnection held in MainActivity's mediaScanner field. Once that
 * connection reports it is connected, the client asks it to scan the single path given at
 * construction, and it disconnects the connection when that scan completes. The caller must create
 * the connection with this client and connect it for either step to run.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import photo.music.video.memory.photo.maker.callerid.MainActivity;

//initializing media scanner when instance is created
public class MediaScanClient implements
        MediaScannerConnection.MediaScannerConnectionClient {
    public final MainActivity activity;
    public final String filePath;

    /*
     * C'stor
     */
    public MediaScanClient(MainActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.media.MediaScannerConnection.OnScanCompletedListener#onScanCompleted
     * (java.lang.String, android.net.Uri)
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnecting here ends the connection after the single scan; the returned path and uri
        // are not used.
        activity.mediaScanner.disconnect();
        Log.i("msClient obj", "scan completed");
    }

    /*
     * (non-Javadoc)
     * @see android.media.MediaScannerConnection#onMediaScannerConnected()
     */
    @Override
    public void onMediaScannerConnected() {
        // With a null MIME type, the scanner infers the type from the file extension.
        activity.mediaScanner.scanFile(filePath, null);
        Log.i("msClient obj", "connection established");
    }
}
