/*
 * Exercises the My Creations screen through Robolectric. Each test fills the emptied app folder
 * with solid-colour JPEGs, builds CreationActivity, and then drives its two-column grid, the
 * preview pager opened from a cell, the delete prompt, sharing and the ad frame. While a test
 * runs, Libcore.os is wrapped so that reading a missing file fails as it does on a device, and
 * restore() puts the saved instance back after each test. The share helper consumes the next
 * started activity, so each share check must follow exactly one share click.
 */
package photo.music.video.memory.photo.maker.callerid;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;

import libcore.io.ForwardingOs;
import libcore.io.Libcore;
import libcore.io.Os;
import pager.PreviewPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {
    private CreationActivity activity;
    private ActivityController<CreationActivity> controller;
    /**
     * Taken when JUnit makes the test instance, before open() swaps the process-wide Libcore.os,
     * so restore() can hand the real one back.
     */
    private final Os os = Libcore.os;

    @After
    public void restore() throws Exception {
        // Libcore.os is static; without this, the wrapper from one test would stay in place for
        // the next.
        Libcore.os = os;
    }

    /** Saves the pictures in the emptied app folder, then opens My Creations. */
    private void open(int... colours) throws Exception {
        File folder = TestStorage.emptyAppFolder();
        // Robolectric's ShadowLinux.open picks "rw" from the mode bits, not the flags, so
        // BitmapFactory.decodeFile of a missing file makes it anew; fail with ENOENT like Android
        Libcore.os = new ForwardingOs(os) {
            @Override
            public FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
                // Only plain reads of absent paths are refused; opens that carry O_CREAT, such as
                // the FileOutputStream in save(), still create the file.
                if ((flags & OsConstants.O_CREAT) == 0 && !new File(path).exists()) {
                    throw new ErrnoException("open", OsConstants.ENOENT);
                }
                return super.open(path, flags, mode);
            }
        };
        // Saved before setup() runs the activity to its resumed state, so the files are already
        // there when the screen first lists them.
        save(folder, colours);
        controller = Robolectric.buildActivity(CreationActivity.class).setup();
        activity = controller.get();
    }

    /** Saves one solid-colour JPEG per colour in folder. */
    private void save(File folder, int... colours) throws Exception {
        for (int i = 0; i < colours.length; i++) {
            // Each colour gets a 40 x 40 bitmap written as memory<i>.jpg, so three colours give
            // memory0.jpg to memory2.jpg.
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(new File(folder, "memory" + i + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /** Taps the grid cell at position and lets the preview pager lay out. */
    private void tapCell(int position) {
        RecyclerView grid = activity.findViewById(R.id.rv_creation);
        CreationAdapter adapter = (CreationAdapter) grid.getAdapter();
        // A holder is made and bound by hand at position, so clicking its item view triggers
        // whatever the adapter bound for that position.
        CreationAdapter.CreationViewHolder cell = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(cell, position);
        cell.itemView.performClick();
        // Runs work the click posted to the main thread before the test reads the pager.
        ShadowLooper.idleMainLooper();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private AlertDialog askDelete() {
        activity.findViewById(R.id.ivBtnDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Every caller also checks the prompt text here, before it chooses a button.
        assertEquals("Are you sure you want to delete this memory?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs main-thread work queued by the button before the test checks files and views.
        ShadowLooper.idleMainLooper();
    }

    private Intent sharedIntent() {
        // Takes and removes the next started intent, so each call checks a different share; the
        // send intent sits wrapped inside a chooser under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void picturesFillATwoColumnGrid() throws Exception {
        open(Color.RED, Color.GREEN, Color.BLUE);
        RecyclerView grid = activity.findViewById(R.id.rv_creation);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, visibility(R.id.ifEmptyCreation));
    }

    @Test
    public void noPicturesShowsTheEmptyViewAndPicturesSavedMeanwhileShowOnResume() throws Exception {
        open();
        assertEquals(View.VISIBLE, visibility(R.id.ifEmptyCreation));
        // emptyAppFolder() is called again to get the folder path; the folder holds nothing yet,
        // so emptying it loses nothing.
        save(TestStorage.emptyAppFolder(), Color.RED, Color.BLUE);
        // Pausing and resuming makes the activity read the folder again, which is how the two new
        // pictures reach the grid.
        controller.pause().resume();
        RecyclerView grid = activity.findViewById(R.id.rv_creation);
        assertEquals(View.GONE, visibility(R.id.ifEmptyCreation));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        tapCell(1);
        PreviewPagerAdapter pages = (PreviewPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPage)).getAdapter();
        // The pager gets the same file list as the grid: the tapped position 1 names the same file
        // in both.
        assertEquals(((CreationAdapter) grid.getAdapter()).files[1], pages.files[1]);
    }

    @Test
    public void tappedCellOpensThePreviewWhoseArrowsStopAtTheEndsAndBackClosesIt() throws Exception {
        open(Color.RED, Color.GREEN, Color.BLUE);
        tapCell(1);
        ViewPager pager = activity.findViewById(R.id.viewPage);
        assertEquals(View.VISIBLE, visibility(R.id.fm_preview_image));
        assertEquals(View.VISIBLE, visibility(R.id.fm_share_layout));
        assertEquals(1, pager.getCurrentItem());
        // Page 2 is the last of three, so only the left arrow should remain; page 0 is the first,
        // so only the right arrow should remain.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, visibility(R.id.right_nav));
        assertEquals(View.VISIBLE, visibility(R.id.left_nav));
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, visibility(R.id.left_nav));
        assertEquals(View.VISIBLE, visibility(R.id.right_nav));

        RecyclerView grid = activity.findViewById(R.id.rv_creation);
        RecyclerView.Adapter<?> before = grid.getAdapter();
        // Back with the preview open closes it instead of finishing, and a fresh adapter over the
        // same three files replaces the old one.
        activity.onBackPressed();
        assertEquals(View.GONE, visibility(R.id.fm_preview_image));
        assertNotSame(before, grid.getAdapter());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAsksThenNoKeepsThePictureAndYesRemovesItForTheNext() throws Exception {
        open(Color.RED, Color.GREEN, Color.BLUE);
        // Cloned so the original three files stay known after a delete changes the activity's
        // state.
        File[] files = activity.files.clone();
        tapCell(1);
        press(askDelete(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(files[1].exists());
        ViewPager pager = activity.findViewById(R.id.viewPage);
        assertEquals(3, pager.getAdapter().getCount());

        press(askDelete(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(files[1].exists());
        assertTrue(files[0].exists() && files[2].exists());
        // After index 1 of three is deleted, the pager holds two pages and shows what was
        // files[2], now at index 1; sharing then offers that file.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(files[2], ((PreviewPagerAdapter) pager.getAdapter()).files[pager.getCurrentItem()]);
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals(files[2].getName(), ((Uri) sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void deletingTheLastPictureShowsTheEmptyView() throws Exception {
        open(Color.YELLOW);
        File picture = activity.files[0];
        tapCell(0);
        press(askDelete(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(picture.exists());
        // With nothing left, the grid's empty view returns, and both the preview and its share bar
        // are hidden.
        assertEquals(View.VISIBLE, visibility(R.id.ifEmptyCreation));
        assertEquals(View.GONE, visibility(R.id.fm_preview_image));
        assertEquals(View.GONE, visibility(R.id.fm_share_layout));
    }

    @Test
    public void shareOffersTheShownPictureThroughTheFileProvider() throws Exception {
        open(Color.RED, Color.BLUE);
        tapCell(1);
        activity.findViewById(R.id.btnShare).performClick();
        Uri stream = sharedIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Sharing goes through the app's FileProvider authority rather than a file Uri; the last
        // path segment still carries the file name.
        assertEquals("photo.music.video.memory.photo.maker.callerid.fileprovider", stream.getAuthority());
        assertEquals(activity.files[1].getName(), stream.getLastPathSegment());
    }

    @Test
    public void whatsAppShareToastsWithoutTheAppAndTargetsItOnceInstalled() throws Exception {
        open(Color.RED, Color.BLUE);
        tapCell(0);
        View whatsApp = activity.findViewById(R.id.btnShareWhatsApp);
        whatsApp.performClick();
        // Without the com.whatsapp package installed, the button only shows a toast and starts
        // nothing.
        assertEquals("Application isn't found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // Installing a package with that name through the shadow PackageManager makes the next
        // click send the intent straight to it.
        shadowOf(activity.getPackageManager()).installPackage(info);
        whatsApp.performClick();
        assertEquals("com.whatsapp", sharedIntent().getPackage());
    }

    @Test
    public void nativeAdShowsUnderTheGrid() throws Exception {
        open(Color.RED);
        assertEquals(View.VISIBLE, visibility(R.id.fm_bottom));
        FrameLayout frame = activity.findViewById(R.id.frmlay);
        // The frame under the grid holds exactly one inflated ad view, whose headline reads the
        // test ad text.
        assertEquals(1, frame.getChildCount());
        TextView headline = frame.getChildAt(0).findViewById(R.id.ad_headline);
        assertEquals("Test Ad", headline.getText().toString());
    }
}
