package util;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its saved memories: a folder named after the app under the public Pictures
 * directory.
 */
public class FileUtils {

    /**
     * Returns the app's folder path, making the folder when it is absent.
     */
    public static String getAppFolderPath(String appName) {
        // This is the folder the save test expects: Pictures/<app name>.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);
        if (!folder.exists()) {
            // The path is returned whether or not mkdirs succeeds.
            folder.mkdirs();
        }
        return folder.getPath();
    }
}
