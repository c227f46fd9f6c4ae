package photo.music.video.memory.photo.maker.callerid;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Gives the tests one mounted external storage, as a device has: Robolectric otherwise puts the
 * storage root and the public Pictures folder in different temporary folders, which FileProvider
 * (caching its roots for the whole run) can't join.
 */
public class TestStorage {

    /** Mounts target/external and returns the app's folder under Pictures, emptied. */
    public static File emptyAppFolder() {
        Path root = Paths.get("target", "external").toAbsolutePath();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(root);
        // Root and Pictures share one folder, so FileProvider resolves both under one root.
        ShadowEnvironment.setExternalStoragePublicDirectory(root);
        File folder = new File(util.FileUtils.getAppFolderPath(RuntimeEnvironment.getApplication().getString(R.string.app_name)));
        // The folder must already exist. listFiles gives null otherwise and the loop throws.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        return folder;
    }
}
