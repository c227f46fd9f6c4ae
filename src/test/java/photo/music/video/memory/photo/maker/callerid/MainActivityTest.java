/*
 * Drives the photo editor, MainActivity, through Robolectric, starting from an empty editor.
 * pickAndCrop() grants storage permissions, returns a half-red, half-blue photo from the gallery
 * picker and runs the real UCropActivity to a result. Each test then works the editor's panels by
 * clicking views and dispatching touches: effects, backgrounds, the memory label, text stickers,
 * saving, cancelled cropping and back handling. Async tasks run inline and the main looper is
 * idled after clicks, so each assertion sees finished work.
 */
package photo.music.video.memory.photo.maker.callerid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

import photo.music.video.memory.photo.maker.callerid.cropimage.UCropActivity;
import photo.music.video.memory.photo.maker.callerid.sticker.StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // AsyncTasks now run on the calling thread, so background work the editor starts has ended
        // before the test goes on.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Starts each test with an empty app folder, so files left by an earlier test are gone.
        TestStorage.emptyAppFolder();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Makes a 300 x 300 photo, left half red and right half blue, picks it and crops it. */
    private File pickAndCrop() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns 150 to 299 turn blue, so red and blue meet in a vertical seam at x = 150.
        for (int y = 0; y < 300; y++) {
            for (int x = 150; x < 300; x++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(activity);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.findViewById(R.id.iv_gallery).performClick();
        // The gallery click first asks for storage permissions with request code 1111 instead of
        // opening a picker.
        assertEquals(1111, shadow.getLastRequestedPermission().requestCode);
        // Granting on the application shadow and calling onRequestPermissionsResult by hand plays
        // the user's answer; 0 is PackageManager.PERMISSION_GRANTED for both permissions.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(1111, permissions, new int[]{0, 0});
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(111, picker.requestCode);
        // The picker's result carries a file Uri of the PNG, which makes the activity start the
        // crop screen next.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // The crop screen is built from the exact intent the activity started, so it reads the
        // source and output Uris from that intent.
        UCropActivity cropActivity = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // The crop's Done control is located by its visible text.
        findText(cropActivity.getWindow().getDecorView(), "Done").performClick();
        ShadowActivity cropShadow = shadowOf(cropActivity);
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
        // The crop activity's own result code and intent are handed back, as the system would do
        // after it finishes.
        shadow.receiveResult(crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());
        ShadowLooper.idleMainLooper();
        // The cropped file is the output Uri that the activity put in the crop request under
        // UCrop's output key.
        return new File(((Uri) crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath());
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals text, and
     * returns null when none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Bitmap shown(int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void pickAndCropShowsThePhotoItsBlurTheDateAndTheEffects() throws Exception {
        File cropped = pickAndCrop();
        Bitmap photo = shown(R.id.photoView);
        // 3:5 crop of the 300 x 300 photo
        assertEquals(180, photo.getWidth());
        assertEquals(300, photo.getHeight());
        Bitmap blurred = shown(R.id.blurImage);
        // The checks place the seam at x = 90 of the 180-wide photo, which is where it falls if
        // the crop keeps the middle columns 60 to 239; x = 88 of the sharp photo is then still
        // red.
        int middle = blurred.getPixel(90, 150);
        // red and blue meet in the middle: the blur mixes them there and keeps the edges
        assertTrue(Color.red(middle) > 60 && Color.blue(middle) > 60);
        assertTrue(Color.red(photo.getPixel(88, 150)) > 200);
        assertTrue(Color.red(blurred.getPixel(2, 150)) > 200);
        // The label starts as the cropped file's last-modified time in "dd MMMM yyyy" form,
        // formatted here with the default locale.
        String date = new java.text.SimpleDateFormat("dd MMMM yyyy").format(cropped.lastModified());
        assertEquals(date, ((TextView) activity.findViewById(R.id.tv_photodate)).getText().toString());
        // The effects list holds 17 filters for the cropped photo.
        assertEquals(17, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_option).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_addimage).getVisibility());
    }

    @Test
    public void tappingAnEffectAppliesItsFilterToThePhotoAndNormalGivesItBack() throws Exception {
        pickAndCrop();
        activity.findViewById(R.id.iv_effect).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fm_effect).getVisibility());
        RecyclerView effects = activity.findViewById(R.id.rv_effect);
        int adele = 0;
        // Scans for the item named like R.string.adele; if no item matches, get() runs past the
        // end and throws.
        while (!activity.getString(R.string.adele).equals(activity.adapter.items.get(adele).filterName)) {
            adele++;
        }
        Bitmap cropped = shown(R.id.photoView);
        // Sampled at (20,20), inside the red half, so a grey result shows that the colour was
        // taken out.
        int before = cropped.getPixel(20, 20);
        // "Adele" takes the colour out
        ThumbnailAdapter.ThumbnailViewHolder row = activity.adapter.createViewHolder(effects, 0);
        activity.adapter.bindViewHolder(row, adele);
        // Clicks the bound thumbnail, so the adapter's own click path applies the filter and
        // records the selection.
        row.thumbnail.performClick();
        ShadowLooper.idleMainLooper();
        int after = shown(R.id.photoView).getPixel(20, 20);
        assertNotEquals(before, after);
        // Starting from pure red, red and blue ending within 2 of each other shows that the colour
        // is gone.
        assertEquals(Color.red(after), Color.blue(after), 2);
        assertEquals(adele, activity.adapter.selectedPosition);

        // "Normal" comes first and gives the cropped photo back
        activity.adapter.bindViewHolder(row, 0);
        row.thumbnail.performClick();
        ShadowLooper.idleMainLooper();
        // sameAs compares size and pixels, so Normal must restore exactly the cropped bitmap, not
        // a filtered copy of it.
        assertTrue(shown(R.id.photoView).sameAs(cropped));
    }

    private static void touch(View view, int action, float x, float y) {
        // The down time and the event time are both now, with meta state 0; recycle() returns the
        // event to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void backgroundTakesAPlainColourOrAGradientOfTwoBars() throws Exception {
        pickAndCrop();
        activity.findViewById(R.id.iv_background).performClick();
        activity.findViewById(R.id.btn_color).performClick();
        ShadowLooper.idleMainLooper();
        ColorSeekBar plain = activity.findViewById(R.id.colorSeekBar);
        // A down touch at mid-width, 5 px from the top, picks a colour on the bar; the background
        // then becomes a GradientDrawable with that colour at both ends.
        touch(plain, MotionEvent.ACTION_DOWN, plain.getWidth() / 2f, 5);
        GradientDrawable background = (GradientDrawable) ((ImageView) activity.findViewById(R.id.blurImage)).getDrawable();
        assertEquals(plain.getColor(), background.getColors()[0]);
        assertEquals(plain.getColor(), background.getColors()[1]);

        // In gradient mode the two bars set the two ends separately; touches a quarter and three
        // quarters along must give different colours.
        activity.findViewById(R.id.btn_gradient).performClick();
        ShadowLooper.idleMainLooper();
        ColorSeekBar first = activity.findViewById(R.id.colorSeekBarFirstGradient);
        ColorSeekBar second = activity.findViewById(R.id.colorSeekBarSecondGradient);
        touch(first, MotionEvent.ACTION_DOWN, first.getWidth() / 4f, 5);
        touch(second, MotionEvent.ACTION_DOWN, second.getWidth() * 3 / 4f, 5);
        background = (GradientDrawable) ((ImageView) activity.findViewById(R.id.blurImage)).getDrawable();
        assertEquals(first.getColor(), background.getColors()[0]);
        assertEquals(second.getColor(), background.getColors()[1]);
        assertNotEquals(first.getColor(), second.getColor());
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.tv_photodate)).getText().toString();
    }

    /**
     * Opens the number input for the given unit, types number and confirms with Done.
     */
    private void enterNumber(int unit, String number) {
        activity.findViewById(unit).performClick();
        ((EditText) activity.findViewById(R.id.editTime)).setText(number);
        activity.findViewById(R.id.tv_done).performClick();
    }

    @Test
    public void memoryLabelShowsDatesAndAgoTexts() throws Exception {
        pickAndCrop();
        activity.findViewById(R.id.iv_textstyle).performClick();
        activity.findViewById(R.id.tv_today).performClick();
        assertEquals("Today", label());
        activity.findViewById(R.id.tv_yesterday).performClick();
        assertEquals("Yesterday", label());
        activity.findViewById(R.id.tv_time).performClick();
        // Time forms are matched by pattern rather than by text because they change with the
        // clock; the trailing .+ takes whatever follows the seconds.
        assertTrue(label().matches("\\d\\d:\\d\\d:\\d\\d .+"));
        activity.findViewById(R.id.tv_datetime).performClick();
        assertTrue(label().matches("\\d\\d \\S+ \\d{4} \\d\\d:\\d\\d:\\d\\d .+"));
        enterNumber(R.id.tv_day, "3");
        assertEquals("3 Days Ago", label());
        assertEquals(View.GONE, activity.findViewById(R.id.fm_textinput).getVisibility());
        // Zero is shown the same way as one: "A Day Ago", and likewise "A Month Ago".
        enterNumber(R.id.tv_day, "0");
        assertEquals("A Day Ago", label());
        enterNumber(R.id.tv_week, "2");
        assertEquals("2 Weeks Ago", label());
        enterNumber(R.id.tv_month, "0");
        assertEquals("A Month Ago", label());
        enterNumber(R.id.tv_year, "5");
        assertEquals("5 Years Ago", label());
    }

    @Test
    public void anEmptyNumberAsksForAValidOne() throws Exception {
        pickAndCrop();
        activity.findViewById(R.id.tv_today).performClick();
        // An empty entry is rejected: an alert asks for a number, the label keeps "Today" and the
        // input panel stays open.
        enterNumber(R.id.tv_week, "");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Enter Valid Number.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Today", label());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fm_textinput).getVisibility());
    }

    @Test
    public void addedTextBecomesAStickerThatDragsScalesAndDeletes() throws Exception {
        pickAndCrop();
        activity.findViewById(R.id.iv_addText).performClick();
        EditText text = activity.findViewById(R.id.edit_addtext);
        text.setText("Hello");
        TabLayout tabs = activity.findViewById(R.id.tab_addText);
        // Tab 1 holds the colour bar and tab 2 holds the font list.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        ColorSeekBar colour = activity.findViewById(R.id.colorSeekBar_addText);
        touch(colour, MotionEvent.ACTION_DOWN, colour.getWidth() / 3f, 5);
        assertEquals(colour.getColor(), text.getCurrentTextColor());
        tabs.getTabAt(2).select();
        RecyclerView fonts = activity.findViewById(R.id.rv_font);
        FontAdapter fontAdapter = (FontAdapter) fonts.getAdapter();
        FontAdapter.FontViewHolder row = fontAdapter.createViewHolder(fonts, 0);
        // Row 1 is bound by hand, and clicking it changes the EditText's typeface.
        fontAdapter.bindViewHolder(row, 1);
        assertEquals(fontAdapter.fonts[1], row.fontName.getText().toString());
        android.graphics.Typeface before = text.getTypeface();
        row.itemView.performClick();
        assertNotEquals(before, text.getTypeface());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_add_done).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.fm_addtextinput).getVisibility());

        StickerView stickers = activity.findViewById(R.id.stickerView);
        // Done turns the text into exactly one sticker, which becomes the current sticker.
        assertEquals(1, stickers.getStickers().size());
        android.graphics.PointF centre = stickers.getCurrentSticker().getMappedCenterPoint();
        touch(stickers, MotionEvent.ACTION_DOWN, centre.x, centre.y);
        // Touching the centre and moving by (30, 20) drags the sticker; its mapped centre must
        // shift by the same amount within 0.5 px.
        touch(stickers, MotionEvent.ACTION_MOVE, centre.x + 30, centre.y + 20);
        touch(stickers, MotionEvent.ACTION_UP, centre.x + 30, centre.y + 20);
        android.graphics.PointF moved = stickers.getCurrentSticker().getMappedCenterPoint();
        assertEquals(centre.x + 30, moved.x, 0.5f);
        assertEquals(centre.y + 20, moved.y, 0.5f);

        // Corners come back as top-left, top-right, bottom-left, bottom-right, so [6],[7] is the
        // bottom-right corner and [2] - [0] is the width of the top edge while the sticker is not
        // rotated.
        float[] corners = stickers.getCurrentSticker().getMappedBoundPoints();
        float width = corners[2] - corners[0];
        touch(stickers, MotionEvent.ACTION_DOWN, corners[6], corners[7]);
        // Dragging the bottom-right corner to 1.5 times its distance from the centre scales the
        // sticker about that centre: a corner 40 px right and 20 px down moves to 60 and 30, and
        // the width must grow 1.5 times within 1 px.
        touch(stickers, MotionEvent.ACTION_MOVE, moved.x + (corners[6] - moved.x) * 1.5f, moved.y + (corners[7] - moved.y) * 1.5f);
        touch(stickers, MotionEvent.ACTION_UP, moved.x + (corners[6] - moved.x) * 1.5f, moved.y + (corners[7] - moved.y) * 1.5f);
        corners = stickers.getCurrentSticker().getMappedBoundPoints();
        assertEquals(width * 1.5f, corners[2] - corners[0], 1f);

        // A tap on the top-left corner removes the sticker.
        touch(stickers, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(stickers, MotionEvent.ACTION_UP, corners[0], corners[1]);
        assertTrue(stickers.getStickers().isEmpty());
    }

    @Test
    public void saveWritesTheMemoryAndOpensTheShareScreen() throws Exception {
        pickAndCrop();
        activity.findViewById(R.id.iv_addText).performClick();
        ((EditText) activity.findViewById(R.id.edit_addtext)).setText("Hello");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_add_done).performClick();
        // Corners taken after Done locate the resize icon at the bottom-right corner.
        float[] corners = ((StickerView) activity.findViewById(R.id.stickerView)).getCurrentSticker().getMappedBoundPoints();
        View main = activity.findViewById(R.id.fm_bgmain);
        Bitmap onScreen = Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing fm_bgmain into a bitmap shows what is on screen, icons included, so more than 20
        // icon-coloured pixels must sit at the bottom-right corner.
        main.draw(new android.graphics.Canvas(onScreen));
        assertTrue(resizeIconPixels(onScreen, corners[6], corners[7]) > 20);
        activity.findViewById(R.id.iv_save).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the saved file's path under "imagefilepath"; the file must sit
        // in a Pictures/<app name> folder, the same layout FileUtils.getAppFolderPath uses.
        File saved = new File(share.getStringExtra("imagefilepath"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name));
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap memory = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        assertEquals(main.getWidth(), memory.getWidth());
        assertEquals(main.getHeight(), memory.getHeight());
        boolean red = false;
        boolean blue = false;
        // The middle row must hold both near-pure red and near-pure blue pixels; the limits of 220
        // and 40 leave room for JPEG loss.
        for (int x = 0; x < memory.getWidth(); x++) {
            int pixel = memory.getPixel(x, memory.getHeight() / 2);
            red |= Color.red(pixel) > 220 && Color.blue(pixel) < 40;
            blue |= Color.blue(pixel) > 220 && Color.red(pixel) < 40;
        }
        assertTrue(red && blue);
        // the sticker is saved without its icons
        assertEquals(0, resizeIconPixels(memory, corners[6], corners[7]));
    }

    /** Counts the pixels of the resize icon's colour (#1976D2) within 12 px of (cx, cy). */
    private static int resizeIconPixels(Bitmap bitmap, float cx, float cy) {
        int count = 0;
        // Scans the 25 x 25 square from c - 12 to c + 12 inclusive; the point must lie at least 12
        // px inside the bitmap, or getPixel throws.
        for (int y = (int) cy - 12; y <= cy + 12; y++) {
            for (int x = (int) cx - 12; x <= cx + 12; x++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts when its summed channel distance from (0x19, 0x76, 0xD2) is under
                // 40: the icon colour itself scores 0, and white scores 230 + 137 + 45 = 412.
                count += Math.abs(Color.red(p) - 0x19) + Math.abs(Color.green(p) - 0x76) + Math.abs(Color.blue(p) - 0xD2) < 40 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void backOnTheCropScreenCancelsAndLeavesTheEditorEmpty() throws Exception {
        activity.findViewById(R.id.iv_gallery).performClick();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(1111, permissions, new int[]{0, 0});
        ShadowActivity shadow = shadowOf(activity);
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 50 x 50 PNG is enough here, since cropping is cancelled and its content is
            // never checked.
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        UCropActivity cropActivity = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Back on the crop screen ends it with RESULT_CANCELED, and the editor stays empty:
        // add-image is shown and save is hidden.
        cropActivity.onBackPressed();
        ShadowActivity cropShadow = shadowOf(cropActivity);
        assertEquals(Activity.RESULT_CANCELED, cropShadow.getResultCode());
        shadow.receiveResult(crop.intent, cropShadow.getResultCode(), cropShadow.getResultIntent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_addimage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_save).getVisibility());
    }

    @Test
    public void backClosesTheOpenPanelThenAsksToDiscard() throws Exception {
        pickAndCrop();
        activity.findViewById(R.id.iv_effect).performClick();
        // The first back only closes the open effect panel.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.fm_effect).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Discard Changes?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // In the discard prompt the positive button only dismisses the prompt and keeps the editor
        // open; a third back followed by the negative button finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
