/*
 * Walks the app under Robolectric and saves a PNG of every screen reached. It starts from the
 * manifest's launcher activity and follows each activity's next started intent until one starts
 * none. It then takes that last activity as the home screen and opens each of its menu items in
 * turn. open builds an activity from an intent's class name, idles the looper and saves its decor
 * view under target/screens, named after the class.
 */
package photo.music.video.memory.photo.maker.callerid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the manifest's launcher activity under Robolectric, lets
 * the splash hand over to the home screen, opens each item of its menu, and saves a PNG of each
 * screen it reaches under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Setting the class name makes the intent explicit, which open needs to load the activity
        // class by name.
        Intent next = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = null;
        // The chain must end. Its last screen must be FirstActivity, or the cast below throws
        // ClassCastException.
        while (next != null) {
            activity = open(next);
            next = shadowOf(activity).getNextStartedActivity();
        }
        // the home screen: each item of its menu
        FirstActivity home = (FirstActivity) activity;
        // Each pass opens the menu from iv_start, gives it 2 seconds of looper time, clicks item i
        // and builds the screen that item started.
        for (int i = 0; i < home.menu.getSubActionItems().size(); i++) {
            home.findViewById(R.id.iv_start).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            home.menu.getSubActionItems().get(i).view.performClick();
            open(shadowOf(home).getNextStartedActivity());
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets 3 seconds of posted work run, such as a splash's delayed handover, before the
        // screen is saved and its next intent read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        save(activity);
        return activity;
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from throwing when the decor view has not been laid
        // out and has a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
