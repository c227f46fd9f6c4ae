/*
 * Robolectric tests that walk the app's screens. They cover the launcher splash handing over to
 * home, the home menu, the exit dialog, the share screen and the policy screen. Each test builds
 * its activity and reads the intents it starts through the activity's shadow, so started screens
 * are checked by class name and are never launched. The share tests first write a JPEG into the
 * folder TestStorage mounts and pass its path in the intent.
 */
package photo.music.video.memory.photo.maker.callerid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void launcherHandsOverToTheHomeScreenWithItsAds() {
        // The manifest's launcher must resolve to SplashActivity, so the test starts where a tap
        // on the app icon would.
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.appOpenAd);
        // Advances the main looper's clock 3 seconds so work the splash posted can run; by then it
        // must have finished and started the home screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), home.getComponent().getClassName());

        // The home screen is built from the very intent the splash started, so any extras it
        // carries reach it.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, home).setup().get();
        FrameLayout nativeAd = first.findViewById(R.id.fl_native);
        // The native ad must already be inflated into fl_native with the headline Test Ad and its
        // card shown, and banner_container must hold exactly one view.
        assertEquals("Test Ad", ((TextView) nativeAd.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.card_native).getVisibility());
        assertEquals(1, ((FrameLayout) first.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void eachMenuItemOpensItsScreen() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The order must match the menu's sub-action items: item i is expected to open screens[i].
        Class<?>[] screens = {MainActivity.class, CreationActivity.class, Activity_Policy.class};
        for (int i = 0; i < screens.length; i++) {
            // Each pass reopens the menu from iv_start and gives it 2 seconds of looper time, so
            // it is open before an item is clicked.
            first.findViewById(R.id.iv_start).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue(first.menu.isOpen());
            View item = first.menu.getSubActionItems().get(i).view;
            assertNotNull(item.getParent());
            item.performClick();
            assertEquals(screens[i].getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
            // After the item starts its screen the menu must close, so the next pass's click on
            // iv_start opens it again.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertFalse(first.menu.isOpen());
        }
    }

    @Test
    public void backOnHomeAsksToExitAndNoStays() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The first back press must only show the exit dialog; No dismisses it and leaves the
        // activity running, and Yes on a second dialog finishes it.
        first.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(first.isFinishing());
        first.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());
    }

    private static ShareActivity shareScreen() throws Exception {
        // Writes a 120 by 200 green JPEG into the emptied app folder; the share screen gets its
        // path through the imagefilepath extra.
        File saved = new File(TestStorage.emptyAppFolder(), "memory.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("imagefilepath", saved.getPath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /**
     * Home must be reached with CLEAR_TOP, so screens above an existing home are dropped, and the
     * calling screen must be finishing.
     */
    private static void assertReturnsHome(Activity activity) {
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareScreenShowsTheSavedMemorySharesItAndGoesHomeThroughTheInterstitial() throws Exception {
        ShareActivity share = shareScreen();
        // The shown bitmap must keep the saved 120 by 200 size, so the screen displays the file
        // without resizing it.
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_share_image)).getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(200, shown.getHeight());
        share.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream must be a URI under the app's
        // FileProvider authority.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("photo.music.video.memory.photo.maker.callerid.fileprovider", stream.getAuthority());
        assertNotNull(share.interstitialAd);
        // The check runs straight after the click, so the interstitial's show and dismiss must
        // both happen within it, as the InterstitialAd stub does by calling both callbacks at
        // once.
        share.findViewById(R.id.iv_home).performClick();
        assertReturnsHome(share);
    }

    @Test
    public void shareScreenWithoutAnInterstitialGoesHomeAtOnce() throws Exception {
        ShareActivity share = shareScreen();
        // With no interstitial loaded, the home button must still go home in the same click.
        share.interstitialAd = null;
        share.findViewById(R.id.iv_home).performClick();
        assertReturnsHome(share);
    }

    @Test
    public void policyScreenNeedsANetworkThenSetsUpItsWebView() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so the online case can restore it after null makes the app see
        // no connection.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity_Policy offline = Robolectric.buildActivity(Activity_Policy.class).setup().get();
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
        assertNull(offline.webView);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        Activity_Policy online = Robolectric.buildActivity(Activity_Policy.class).setup().get();
        WebView webView = online.findViewById(R.id.webView);
        // Online, the WebView must have wide viewport and built-in zoom on and a WebViewClient
        // set.
        assertTrue(webView.getSettings().getUseWideViewPort());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertNotNull(shadowOf(webView).getWebViewClient());
        assertEquals("", shadowOf(webView).getLastLoadedUrl());
    }
}
