/*
 * Lets the user pick a photo, crop it, apply preset color filters, put a blurred or colored
 * background behind it, caption it with a relative or absolute date, add text stickers, and export
 * the composed layout as a JPEG. onCreate binds views and listeners. openGallery leads into
 * onActivityResult, which runs the crop step and then builds the filter thumbnails, the date
 * strings and the blurred backdrop. Tapping a thumbnail goes through onFilterSelected to
 * PhotoFilterTask, which filters a fresh copy of originalBitmap on each run. The check flag, the
 * panel visibilities and the sticker lock are shared state that onClick, onBackPressed,
 * onTouchEvent and onResume all read or change.
 */
package photo.music.video.memory.photo.maker.callerid;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.jsibbold.zoomage.ZoomageView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubFilter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import photo.music.video.memory.photo.maker.callerid.cropimage.UCropActivity;
import photo.music.video.memory.photo.maker.callerid.sticker.DeleteIconEvent;
import photo.music.video.memory.photo.maker.callerid.sticker.StickerView;
import photo.music.video.memory.photo.maker.callerid.sticker.ZoomIconEvent;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import stickers.BitmapStickerIcon;
import stickers.DrawableSticker;

/**
 * The activity is its own click, permission, thumbnail and font listener, so every bottom-bar
 * button, date option and adapter callback lands in a method of this class.
 */
public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener, ThumbnailAdapter.OnThumbnailSelectedListener, FontAdapter.OnFontClickListener {
    FrameLayout effectPanel;
    FrameLayout adContainer;
    LinearLayout historyLayout;
    AdView adView;
    LinearLayout optionLayout;
    InterstitialAd interstitialAd;
    TextView photoDateTextview;
    EditText timeInput;
    EditText addTextInput;
    TextView addDoneText;
    TextView doneText;
    TextView headerText;
    TextView dayText;
    TextView weekText;
    TextView monthText;
    TextView yearText;
    TextView dateText;
    TextView timeText;
    TextView dateTimeText;
    TextView todayText;
    TextView yesterdayText;
    ColorSeekBar first;
    ColorSeekBar first_addTxt;
    ColorSeekBar second;
    ColorSeekBar second_addTxt;
    ColorSeekBar colorSeekBar;
    ColorSeekBar colorSeekBar_addTxt;
    Button btnGradient;
    Button btnColor;
    LinearLayout gradientLayout;
    LinearLayout gradientLayout_addText;
    LinearLayout colorLayout;
    FrameLayout colorLayout_addText;
    FrameLayout fontLayout;
    /**
     * File names under the assets "fonts" folder. They are read once in onCreate and handed to a
     * new FontAdapter each time the font tab opens; a chosen name is joined to "fonts/" to load a
     * typeface.
     */
    String[] fontNames;
    TabLayout addTextTabs;
    StickerView stickerView;
    /**
     * The latest two-color background gradient, rebuilt from bgGradientStart and bgGradientEnd
     * whenever either gradient bar moves.
     */
    int[] bgGradientColors;
    ImageView blurImage;
    int[] textGradientColors;
    ZoomageView photoView;
    /**
     * The same list object is given to the adapter in onCreate, so filling it in onActivityResult
     * and notifying the adapter refreshes the effect strip without a new adapter.
     */
    private List<ThumbnailItem> thumbnails;
    ImageView saveButton;
    public ThumbnailAdapter adapter;
    ImageView addImageButton;
    /**
     * A mutable copy of the cropped photo as decoded. Every filter run starts from it, so picking
     * a second filter replaces the first instead of stacking on top of it.
     */
    private Bitmap originalBitmap;
    ImageView galleryButton;
    /**
     * A scratch copy recreated from originalBitmap on each filter run and handed to the filter.
     */
    private Bitmap workingBitmap;
    ImageView effectButton;
    private AssetManager assetManager;
    ImageView bgColorButton;
    /**
     * The date, time and date-time caption strings are built from the cropped file's last-modified
     * time when a photo loads; the matching caption options copy them into the caption view.
     */
    String formattedDate;
    ImageView textStyleButton;
    String formattedTime;
    ImageView addTextButton;
    String formattedDateTime;
    CardView photoCard;
    RecyclerView effectRecycler;
    FrameLayout bgMainLayout;
    /**
     * Kept in a field because its own client callbacks call scanFile and disconnect on it after
     * connect.
     */
    public MediaScannerConnection mediaScanner;
    FrameLayout photoFrame;
    /**
     * Created anew by each PhotoFilterTask and dismissed when that task finishes.
     */
    ProgressDialog progressDialog;
    FrameLayout bgColorPanel;
    Filter currentFilterHolder;
    FrameLayout textInputPanel;
    private FontAdapter fontAdapter;
    FrameLayout addTextPanel;
    RecyclerView fontRecycler;
    FrameLayout textStylePanel;
    /**
     * The two ends of the background gradient. Each gradient bar updates its own end and reuses
     * the other, so moving only the first bar blends the chosen color into dark gray.
     */
    int bgGradientStart = Color.BLACK;
    /**
     * The two ends of the text gradient, kept the same way as the background ends, starting from
     * black and dark gray.
     */
    int textGradientStart = Color.BLACK;
    int bgGradientEnd = Color.DKGRAY;
    int textGradientEnd = Color.DKGRAY;
    /**
     * Raised once a picked image comes back from the gallery. Until then the back key closes the
     * screen directly. Afterwards back closes open panels one at a time or asks before discarding.
     */
    boolean check = false;

    static {
        // The photo filter library does its pixel work in this native library, so it is loaded
        // when the class is initialized, before any thumbnail or photo is filtered.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * EasyPermissions calls this after a denied request. Only when some permission is permanently
     * denied does it open the app settings dialog, because a new request can no longer bring up
     * the system prompt.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 111:
                if (data != null && data.getData() != null) {
                    // The flag is raised as soon as a pick returns, before cropping, so from here
                    // on the back key no longer exits directly, even if the crop is then
                    // cancelled.
                    check = true;
                    final Uri uri = data.getData();
                    // The crop output always goes to the same cache file, so each new crop
                    // overwrites the previous one.
                    final File file = new File(getCacheDir(), "SampleCropImage");
                    final Uri sourceImage = Uri.fromFile(file);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    // The crop activity reads its input, its output and its styling from these
                    // string keys in the intent extras.
                    bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
                    bundle.putParcelable("com.yalantis.ucrop.OutputUri", sourceImage);

                    final Bundle options = new Bundle();
                    options.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.colorPrimary));
                    options.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", getResources().getColor(R.color.colorWhite));
                    options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.colorPrimaryDark));
                    options.putInt("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.colorWhite));
                    options.putString("com.yalantis.ucrop.UcropToolbarTitleText", "Crop Image");
                    // This key was already set above; a Bundle keeps only the last value put, so
                    // the active widget color ends up white.
                    options.putInt("com.yalantis.ucrop.UcropColorWidgetActive", getResources().getColor(R.color.colorWhite));
                    bundle.putAll(options);
                    // The aspect ratio is fixed at 3 by 5, so the crop is taller than wide; a
                    // 600-pixel-wide crop, for example, comes out 1000 pixels high.
                    bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 3);
                    bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 5);
                    intent.setClass(this, UCropActivity.class);
                    intent.putExtras(bundle);
                    // The result arrives back in this method under request code 69.
                    startActivityForResult(intent, 69);
                }
                break;
            case 69:
                if (data != null) {

                    // The banner container is shown only once a cropped photo arrives.
                    adContainer.setVisibility(View.VISIBLE);
                    Uri selectedMediaUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    // When the resolver returns no cursor, the URI's own path is used. Otherwise
                    // the "_data" column of the first row is taken as the file path.
                    Cursor cursor = getContentResolver().query(selectedMediaUri, null, null, null, null);
                    String selectedImagePath;
                    if (cursor == null) {
                        selectedImagePath = selectedMediaUri.getPath();
                    } else {
                        cursor.moveToFirst();
                        selectedImagePath = cursor.getString(cursor.getColumnIndex("_data"));
                        cursor.close();
                    }
                    File imgFile = new File(selectedImagePath);

                    // Decodes the cropped file at full size. The ARGB_8888 copies below are
                    // mutable, so filters can write pixels into them.
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.toString());
                    photoView.setImageBitmap(myBitmap);

                    // originalBitmap keeps the unfiltered photo for every later filter run, and
                    // workingBitmap starts as a copy of it.
                    originalBitmap = myBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    Bitmap mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    // The thumbnail source is a fixed drawable shrunk to 200 by 200 pixels, not
                    // the user's photo. Every thumbnail therefore shows the same picture under a
                    // different filter, which keeps building the strip cheap for large photos.
                    Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_effect);
                    if (src == null) {
                        src = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_effect);
                    } else {
                        src = Bitmap.createScaledBitmap(src, 200, 200, false);
                    }
                    if (src != null) {
                        // Both the manager's queue and the adapter list are cleared first, so
                        // loading another photo rebuilds the strip instead of appending a second
                        // set.
                        ThumbnailsManager.clearThumbs();
                        thumbnails.clear();
                        final ArrayList<Filter> filters = new ArrayList<>();
                        ThumbnailItem item;

                        // The first thumbnail gets no filter object and is labelled "Normal".
                        item = new ThumbnailItem();
                        item.image = src;
                        item.filterName = "Normal";
                        ThumbnailsManager.addThumb(item);

                        // Tone curves take knot points as input-to-output pairs on the 0 to 255
                        // scale. ToneCurveSubFilter receives them as the overall, red, green and
                        // blue curves in that order, and a null slot gets a straight identity
                        // curve.
                        Point[] rgbKnots1;

                        rgbKnots1 = new Point[]{
                                new Point(0, 0),
                                new Point(80, 43),
                                new Point(149, 102),
                                new Point(201, 173),
                                new Point(255, 255)
                        };
                        Point[] rKnots;

                        rKnots = new Point[]{
                                new Point(0, 0),
                                new Point(125, 147),
                                new Point(177, 199),
                                new Point(213, 228),
                                new Point(255, 255)
                        };
                        Point[] gKnots;

                        gKnots = new Point[]{
                                new Point(0, 0),
                                new Point(57, 76),
                                new Point(103, 130),
                                new Point(167, 192),
                                new Point(211, 229),
                                new Point(255, 255)
                        };

                        Point[] bKnots;

                        bKnots = new Point[]{
                                new Point(0, 0),
                                new Point(38, 62),
                                new Point(75, 112),
                                new Point(116, 158),
                                new Point(171, 204),
                                new Point(212, 233),
                                new Point(255, 255)
                        };

                        // A filter applies its sub-filters in the order they were added; this one
                        // has only a tone curve with all four slots filled.
                        Filter struck = new Filter();
                        struck.setName(getString(R.string.struck));
                        ToneCurveSubFilter rgbAdjust1 = new ToneCurveSubFilter(rgbKnots1, rKnots, gKnots, bKnots);
                        struck.addSubFilter(rgbAdjust1);
                        filters.add(struck);

                        Point[] rgbKnots;

                        rgbKnots = new Point[]{
                                new Point(0, 0),
                                new Point(56, 68),
                                new Point(196, 206),
                                new Point(255, 255)
                        };

                        Point[] rKnotsd;

                        rKnotsd = new Point[]{
                                new Point(0, 0),
                                new Point(46, 77),
                                new Point(160, 200),
                                new Point(255, 255)
                        };

                        Point[] bKnotsd;

                        bKnotsd = new Point[]{
                                new Point(0, 0),
                                new Point(33, 86),
                                new Point(126, 220),
                                new Point(255, 255)
                        };

                        // clarendon
                        Filter roasted = new Filter(getString(R.string.clarendon));

                        // Contrast by a factor of 1.5 comes first, then brightness minus 10, then
                        // the curve. The overall slot of that curve is null, so only the three
                        // per-channel slots reshape the colors.
                        ContrastSubFilter contrastAdjust = new ContrastSubFilter(1.5f);
                        roasted.addSubFilter(contrastAdjust);
                        roasted.addSubFilter(new BrightnessSubFilter(-10));

                        // add rgb curve filter
                        ToneCurveSubFilter rgbAdjust = new ToneCurveSubFilter(null, rgbKnots, rKnotsd, bKnotsd);
                        roasted.addSubFilter(rgbAdjust);
                        filters.add(roasted);

                        //old man
                        Filter oldMan = new Filter(getString(R.string.oldman));
                        BrightnessSubFilter brightness = new BrightnessSubFilter(30);
                        oldMan.addSubFilter(brightness);

                        // 80 / 100.0f evaluates to 0.8, passed as a float saturation level.
                        SaturationSubFilter saturation = new SaturationSubFilter(80 / 100.0f);
                        oldMan.addSubFilter(saturation);

                        ContrastSubFilter contrast = new ContrastSubFilter(1.3f);
                        oldMan.addSubFilter(contrast);

                        // The second argument is the vignette's alpha. It is 100 here, 200 for the
                        // rise and haan presets and 150 for april.
                        VignetteSubFilter vignette = new VignetteSubFilter(this, 100);
                        oldMan.addSubFilter(vignette);

                        ColorOverlaySubFilter colorOverlay = new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.1f);
                        oldMan.addSubFilter(colorOverlay);

                        filters.add(oldMan);
                        //mars
                        Filter mars = new Filter(getString(R.string.mars));

                        // A two-step preset with no curve: contrast 1.5, then brightness plus 10.
                        mars.addSubFilter(new ContrastSubFilter(1.5f));
                        mars.addSubFilter(new BrightnessSubFilter(10));
                        filters.add(mars);

                        //rise
                        Point[] rgbKnotsRise;
                        // Rise and april use identical knot sets. They differ only in contrast
                        // (1.9 against 1.5), brightness (60 against 5) and vignette alpha (200
                        // against 150).
                        rgbKnotsRise = new Point[]{
                                new Point(0, 0),
                                new Point(39, 70),
                                new Point(150, 200),
                                new Point(255, 255)
                        };

                        Point[] rKnotsRise;

                        rKnotsRise = new Point[]{
                                new Point(0, 0),
                                new Point(45, 64),
                                new Point(170, 190),
                                new Point(255, 255)
                        };
                        Filter rise = new Filter(getString(R.string.rise));

                        rise.addSubFilter(new ContrastSubFilter(1.9f));
                        rise.addSubFilter(new BrightnessSubFilter(60));
                        VignetteSubFilter riseVignette = new VignetteSubFilter(this, 200);
                        rise.addSubFilter(riseVignette);
                        // rKnotsRise goes into the red slot and rgbKnotsRise into the blue slot;
                        // the overall and green curves are left null.
                        ToneCurveSubFilter rgbAdjust2 = new ToneCurveSubFilter(null, rKnotsRise, null, rgbKnotsRise);
                        rise.addSubFilter(rgbAdjust2);
                        filters.add(rise);

                        //april
                        Point[] rgbKnotsapl;
                        rgbKnotsapl = new Point[]{
                                new Point(0, 0),
                                new Point(39, 70),
                                new Point(150, 200),
                                new Point(255, 255)
                        };

                        Point[] rKnotsapl;

                        rKnotsapl = new Point[]{
                                new Point(0, 0),
                                new Point(45, 64),
                                new Point(170, 190),
                                new Point(255, 255)
                        };
                        Filter april = new Filter(getString(R.string.april));

                        april.addSubFilter(new ContrastSubFilter(1.5f));
                        april.addSubFilter(new BrightnessSubFilter(5));
                        VignetteSubFilter aprilVignette = new VignetteSubFilter(this, 150);
                        april.addSubFilter(aprilVignette);
                        ToneCurveSubFilter rgbAdjusta = new ToneCurveSubFilter(null, rKnotsapl, null, rgbKnotsapl);
                        april.addSubFilter(rgbAdjusta);
                        filters.add(april);

                        Point[] rgbKnotsama;
                        rgbKnotsama = new Point[]{
                                new Point(0, 0),
                                new Point(11, 40),
                                new Point(36, 99),
                                new Point(86, 151),
                                new Point(167, 209),
                                new Point(255, 255)
                        };

                        // Amazon filter
                        Filter autumn = new Filter(getString(R.string.amazon));
                        // Contrast 1.2, followed by a single curve placed in the blue slot.
                        ContrastSubFilter contrastAdjust1 = new ContrastSubFilter(1.2f);
                        autumn.addSubFilter(contrastAdjust1);

                        // add rgb curve filter
                        ToneCurveSubFilter rgbAdjust3 = new ToneCurveSubFilter(null, null, null, rgbKnotsama);
                        autumn.addSubFilter(rgbAdjust3);
                        filters.add(autumn);

                        Point[] rgbKnotsw;
                        rgbKnotsw = new Point[]{
                                new Point(0, 0),
                                new Point(34, 6),
                                new Point(69, 23),
                                new Point(100, 58),
                                new Point(150, 154),
                                new Point(176, 196),
                                new Point(207, 233),
                                new Point(255, 255)
                        };

                        Filter starlit = new Filter();
                        starlit.setName(getString(R.string.starlit));
                        // add rgb curve filter
                        ToneCurveSubFilter rgbAdjustwh = new ToneCurveSubFilter(rgbKnotsw, null, null, null);
                        starlit.addSubFilter(rgbAdjustwh);

                        filters.add(starlit);

                        Point[] rgbKnotswh;
                        rgbKnotswh = new Point[]{
                                new Point(0, 0),
                                new Point(174, 109),
                                new Point(255, 255)
                        };

                        Point[] rKnotswh;

                        rKnotswh = new Point[]{
                                new Point(0, 0),
                                new Point(70, 114),
                                new Point(157, 145),
                                new Point(255, 255)
                        };
                        Point[] bKnotswh;

                        bKnotswh = new Point[]{
                                new Point(0, 0),
                                new Point(109, 138),
                                new Point(255, 255)
                        };
                        Point[] gKnotswh;

                        gKnotswh = new Point[]{
                                new Point(0, 0),
                                new Point(113, 152),
                                new Point(255, 255)
                        };

                        Filter whisper = new Filter();
                        whisper.setName(getString(R.string.whisper));
                        // Contrast 1.5 comes before the curve, so the curve reshapes already
                        // stretched values.
                        ContrastSubFilter contrastAdjust112 = new ContrastSubFilter(1.5f);
                        whisper.addSubFilter(contrastAdjust112);
                        ToneCurveSubFilter rgbAdjust2w = new ToneCurveSubFilter(rgbKnotswh, rKnotswh, bKnotswh, gKnotswh);
                        whisper.addSubFilter(rgbAdjust2w);
                        filters.add(whisper);

                        Point[] rgbKnots3;
                        rgbKnots3 = new Point[]{
                                new Point(0, 0),
                                new Point(165, 114),
                                new Point(255, 255)
                        };

                        Filter lime = new Filter();
                        lime.setName(getString(R.string.lime));
                        // Only the blue slot is set. Its middle knot maps input 165 to output 114,
                        // which pulls blue values down across the midtones.
                        ToneCurveSubFilter rgbAdjustw = new ToneCurveSubFilter(null, null, null, rgbKnots3);
                        lime.addSubFilter(rgbAdjustw);

                        filters.add(lime);

                        Point[] gKnots1;
                        gKnots1 = new Point[]{
                                new Point(0, 0),
                                new Point(113, 142),
                                new Point(255, 255)
                        };

                        // Contrast 1.3, brightness plus 60, a vignette with alpha 200, then a
                        // curve in the green slot.
                        Filter haan = new Filter(getString(R.string.haan));

                        haan.addSubFilter(new ContrastSubFilter(1.3f));
                        haan.addSubFilter(new BrightnessSubFilter(60));
                        VignetteSubFilter haanVignette = new VignetteSubFilter(this, 200);
                        haan.addSubFilter(haanVignette);
                        ToneCurveSubFilter rgbAdjust21e = new ToneCurveSubFilter(null, null, gKnots1, null);
                        haan.addSubFilter(rgbAdjust21e);

                        filters.add(haan);

                        Point[] gKnotsv;
                        gKnotsv = new Point[]{
                                new Point(0, 0),
                                new Point(86, 34),
                                new Point(117, 41),
                                new Point(146, 80),
                                new Point(170, 151),
                                new Point(200, 214),
                                new Point(225, 242),
                                new Point(255, 255)
                        };

                        Filter blue = new Filter();

                        blue.setName(getString(R.string.bluemess));
                        // gKnotsv is placed in the red slot, followed by brightness plus 30 and a
                        // contrast step with factor 1.0.
                        ToneCurveSubFilter rgbAdjustds = new ToneCurveSubFilter(null, gKnotsv, null, null);
                        blue.addSubFilter(rgbAdjustds);

                        BrightnessSubFilter brt = new BrightnessSubFilter(30);
                        blue.addSubFilter(brt);

                        ContrastSubFilter contrest = new ContrastSubFilter(1.0f);
                        blue.addSubFilter(contrest);

                        filters.add(blue);

                        Filter sepia = new Filter(getString(R.string.adele));

                        SaturationSubFilter saturationSub1 = new SaturationSubFilter(-100);
                        sepia.addSubFilter(saturationSub1);

                        filters.add(sepia);

                        // Saturation minus 100, then contrast 1.3 and brightness plus 20.
                        Filter syn = new Filter(getString(R.string.cruz));

                        SaturationSubFilter saturationSub = new SaturationSubFilter(-100);
                        syn.addSubFilter(saturationSub);

                        ContrastSubFilter contrastAdjust12 = new ContrastSubFilter(1.3f);
                        syn.addSubFilter(contrastAdjust12);
                        syn.addSubFilter(new BrightnessSubFilter(20));
                        filters.add(syn);

                        Filter gretel = new Filter(getString(R.string.metropolis));

                        // -100 / 100.0f evaluates to -1.0, while the adele, cruz and audrey
                        // presets pass the plain int -100.
                        SaturationSubFilter saturationSubMetro = new SaturationSubFilter(-100 / 100.0f);
                        gretel.addSubFilter(saturationSubMetro);

                        ContrastSubFilter rght = new ContrastSubFilter(1.7f);
                        gretel.addSubFilter(rght);
                        gretel.addSubFilter(new BrightnessSubFilter(70));
                        filters.add(gretel);

                        Filter herald = new Filter(getString(R.string.audrey));

                        Point[] gKnotsp;

                        gKnotsp = new Point[]{
                                new Point(0, 0),
                                new Point(124, 138),
                                new Point(255, 255)
                        };
                        // The same three steps as cruz come first, then a curve in the red slot.
                        SaturationSubFilter saturationSubHer = new SaturationSubFilter(-100);
                        herald.addSubFilter(saturationSubHer);

                        ContrastSubFilter contrastAdjust13 = new ContrastSubFilter(1.3f);
                        herald.addSubFilter(contrastAdjust13);
                        herald.addSubFilter(new BrightnessSubFilter(20));

                        ToneCurveSubFilter rgbAdjust4 = new ToneCurveSubFilter(null, gKnotsp, null, null);
                        herald.addSubFilter(rgbAdjust4);
                        filters.add(herald);

                        // Every preset shares the same 200-pixel source bitmap. The manager
                        // receives one item per filter after "Normal", 17 items in all.
                        for (final Filter filterPack : filters) {
                            final ThumbnailItem thumbnailItem = new ThumbnailItem();
                            thumbnailItem.image = src;
                            thumbnailItem.filter = filterPack;
                            thumbnailItem.filterName = filterPack.getName();
                            ThumbnailsManager.addThumb(thumbnailItem);
                        }

                        // scales every thumbnail and applies its filter
                        List<ThumbnailItem> thumbnails = this.thumbnails;
                        // The processed items are appended to the list that the adapter already
                        // holds.
                        thumbnails.addAll(ThumbnailsManager.processThumbs(this));
                        // runOnUiThread runs the refresh immediately here, because
                        // onActivityResult already runs on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }
                    // The editing controls and the save button appear only now. The add-image
                    // button is hidden and the frame stops opening the gallery on tap, so a new
                    // photo can only come through the gallery button.
                    optionLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.VISIBLE);

                    addImageButton.setVisibility(View.GONE);
                    photoFrame.setClickable(false);

                    // Three patterns feed the caption options; hh together with aa gives a 12-hour
                    // clock with an AM/PM marker. All three format the file's last-modified time,
                    // not the current time, using the default locale.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss aa");
                    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMMM yyyy hh:mm:ss aa");
                    formattedDate = dateFormat.format(imgFile.lastModified());
                    formattedTime = timeFormat.format(imgFile.lastModified());
                    formattedDateTime = dateTimeFormat.format(imgFile.lastModified());

                    // The caption starts out as the plain date.
                    photoDateTextview.setText(dateFormat.format(imgFile.lastModified()));
                    // The backdrop is blurred from a second full-size decode of the cropped file.
                    // It is copied to a mutable bitmap so its pixels can be replaced.
                    Bitmap original = BitmapFactory.decodeFile(imgFile.toString());
                    Bitmap blurred = original.copy(original.getConfig(), true);

                    // stack blur of the picture for the background
                    final int radius = 25;
                    // With radius 25, radiusPlus1 is 26, the window spans a diameter of 51 pixels,
                    // and divSum is 676. Each sample is weighted 26 minus its distance from the
                    // center, so the weights run 1, 2, …, 26, …, 2, 1 and add up to exactly 26 ×
                    // 26 = 676. Dividing by divSum therefore gives a weighted average.
                    final int radiusPlus1 = radius + 1;
                    final int diameter = (radius << 1) + 1;
                    final int divSum = radiusPlus1 * radiusPlus1;

                    final int w = blurred.getWidth();
                    final int h = blurred.getHeight();
                    final int area = w * h;
                    // Holds the whole image as packed ARGB ints, one per pixel, row after row. A
                    // 1000 by 1600 image needs 1,600,000 entries, and r, g and b below each take
                    // as many again.
                    final int[] pixels = new int[area];
                    Log.e("pix", w + " " + h + " " + area);
                    blurred.getPixels(pixels, 0, w, 0, 0, w, h);

                    // wm and hm are the last valid column and the last valid row, used to clamp
                    // reads at the right and bottom edges.
                    final int wm = w - 1;
                    final int hm = h - 1;

                    // r, g and b hold the output of the horizontal pass, one channel each, and
                    // serve as the input of the vertical pass.
                    final int[] r = new int[area];
                    final int[] g = new int[area];
                    final int[] b = new int[area];

                    // Caches the index of the pixel that enters the window: per column in the
                    // first pass and per row in the second, which is why it is sized for the
                    // larger of the two dimensions.
                    final int[] vmin = new int[Math.max(w, h)];

                    // A division table: dv[s] equals s / 676, so a weighted sum becomes an 8-bit
                    // channel by lookup. The largest possible sum, 255 × 676 = 172380, stays below
                    // the table size of 256 × 676 = 173056.
                    final int[] dv = new int[256 * divSum];
                    for (int i = 0; i < 256 * divSum; i++) {
                        dv[i] = i / divSum;
                    }

                    // A ring of 51 RGB slots holding the pixels currently in the window;
                    // stackPointer marks the slot of the center sample.
                    final int[][] stack = new int[diameter][3];
                    // The Sum variables hold the weighted total. The InSum variables add up the
                    // samples right of or below the center, which gain weight on the next step.
                    // The OutSum variables add up those at or before the center, which lose
                    // weight.
                    int rSum, gSum, bSum;
                    int rInSum, gInSum, bInSum;
                    int rOutSum, gOutSum, bOutSum;

                    int stackStart;
                    int[] sir;
                    int rbs;
                    int stackPointer;
                    // yi walks the output index through the image; yw is the index where the
                    // current row starts.
                    int yi = 0;
                    int yw = 0;

                    // Horizontal pass: each row is blurred on its own, one channel sum per color.
                    for (int y = 0; y < h; y++) {
                        rSum = gSum = bSum = rInSum = gInSum = bInSum = rOutSum = gOutSum = bOutSum = 0;

                        // Fills the window for x = 0. Offsets left of the image reuse the first
                        // pixel and offsets past the end reuse the last, so each edge is padded
                        // with its own border pixel.
                        for (int j = -radius; j <= radius; j++) {
                            stackStart = pixels[yi + Math.min(wm, Math.max(j, 0))];
                            sir = stack[j + radius];
                            sir[0] = (stackStart & 0xff0000) >> 16;
                            sir[1] = (stackStart & 0x00ff00) >> 8;
                            sir[2] = (stackStart & 0x0000ff);
                            rbs = radiusPlus1 - Math.abs(j);
                            rSum += sir[0] * rbs;
                            gSum += sir[1] * rbs;
                            bSum += sir[2] * rbs;
                            // Samples right of the center go into InSum. The rest, the center
                            // included, go into OutSum, and the center carries the peak weight of
                            // 26.
                            if (j > 0) {
                                rInSum += sir[0];
                                gInSum += sir[1];
                                bInSum += sir[2];
                            } else {
                                rOutSum += sir[0];
                                gOutSum += sir[1];
                                bOutSum += sir[2];
                            }
                        }

                        // The center starts at slot 25, the middle of the 51-slot ring.
                        stackPointer = radius;
                        for (int x = 0; x < w; x++) {
                            // Writes the average for x before sliding. The following steps move
                            // the window one pixel right by adjusting the sums instead of
                            // recomputing all 51 weighted terms.
                            r[yi] = dv[rSum];
                            g[yi] = dv[gSum];
                            b[yi] = dv[bSum];

                            // Subtracting OutSum lowers by one the weight of every sample at or
                            // left of the center, which is how the triangular weights shift left.
                            rSum -= rOutSum;
                            gSum -= gOutSum;
                            bSum -= bOutSum;

                            // stackPointer - radius + diameter, taken modulo 51, is the slot of
                            // the leftmost sample; adding diameter keeps the value from going
                            // negative. That sample leaves OutSum, and its slot is reused for the
                            // incoming pixel.
                            stackStart = stackPointer - radius + diameter;
                            sir = stack[stackStart % diameter];

                            rOutSum -= sir[0];
                            gOutSum -= sir[1];
                            bOutSum -= sir[2];
                            if (y == 0) {
                                // The incoming column is x + 26, clamped to the last column. It
                                // does not depend on y, so it is computed on the first row only
                                // and reused for every row. With a width of 100, x = 80 gives
                                // min(106, 99) = 99.
                                vmin[x] = Math.min(x + radius + 1, wm);
                            }
                            // yw + vmin[x] indexes the incoming pixel within the current row.
                            stackStart = pixels[yw + vmin[x]];
                            sir[0] = (stackStart & 0xff0000) >> 16;
                            sir[1] = (stackStart & 0x00ff00) >> 8;
                            sir[2] = (stackStart & 0x0000ff);

                            rInSum += sir[0];
                            gInSum += sir[1];
                            bInSum += sir[2];

                            // InSum now includes the new pixel, so adding it raises every
                            // right-side weight by one, and the new pixel enters with weight 1.
                            rSum += rInSum;
                            gSum += gInSum;
                            bSum += bInSum;

                            // The center moves one slot on; the sample that becomes the new center
                            // is moved from InSum to OutSum.
                            stackPointer = (stackPointer + 1) % diameter;
                            sir = stack[(stackPointer) % diameter];

                            rOutSum += sir[0];
                            gOutSum += sir[1];
                            bOutSum += sir[2];

                            rInSum -= sir[0];
                            gInSum -= sir[1];
                            bInSum -= sir[2];

                            yi++;
                        }

                        // yw jumps to the next row. yi has already advanced w steps in the inner
                        // loop, so the two stay in step.
                        yw += w;
                    }
                    // Vertical pass: the same sliding window runs down each column, reading the
                    // horizontal results from r, g and b.
                    for (int x = 0; x < w; x++) {
                        rSum = gSum = bSum = rInSum = gInSum = bInSum = rOutSum = gOutSum = bOutSum = 0;
                        // yp starts 25 rows above the top, and Math.max(0, yp) reuses row 0 for
                        // those offsets, padding the top edge.
                        int yp = -radius * w;
                        for (int i = -radius; i <= radius; i++) {
                            int yi2 = Math.max(0, yp) + x;

                            sir = stack[i + radius];

                            sir[0] = r[yi2];
                            sir[1] = g[yi2];
                            sir[2] = b[yi2];

                            rbs = radiusPlus1 - Math.abs(i);

                            rSum += r[yi2] * rbs;
                            gSum += g[yi2] * rbs;
                            bSum += b[yi2] * rbs;

                            if (i > 0) {
                                rInSum += sir[0];
                                gInSum += sir[1];
                                bInSum += sir[2];
                            } else {
                                rOutSum += sir[0];
                                gOutSum += sir[1];
                                bOutSum += sir[2];
                            }

                            if (i < hm) {
                                yp += w;
                            }
                        }
                        // Each column restarts at its top pixel, and yi steps by w to move one row
                        // down.
                        yi = x;
                        stackPointer = radius;
                        // The results are written back into pixels. The original colors are no
                        // longer needed there because the horizontal result lives in r, g and b.
                        for (int y = 0; y < h; y++) {
                            // keep the alpha channel
                            pixels[yi] = (pixels[yi] & 0xff000000) | (dv[rSum] << 16) | (dv[gSum] << 8) | dv[bSum];

                            rSum -= rOutSum;
                            gSum -= gOutSum;
                            bSum -= bOutSum;

                            stackStart = stackPointer - radius + diameter;
                            sir = stack[stackStart % diameter];

                            rOutSum -= sir[0];
                            gOutSum -= sir[1];
                            bOutSum -= sir[2];

                            if (x == 0) {
                                // Stores the row offset of the incoming sample, y + 26 clamped to
                                // the last row, times w; it is built on the first column only. For
                                // example, with a height of 200 and a width of 100, y = 190 gives
                                // min(216, 199) × 100 = 19900.
                                vmin[y] = Math.min(y + radiusPlus1, hm) * w;
                            }

                            // x + vmin[y] is the incoming sample in this column.
                            stackStart = x + vmin[y];

                            sir[0] = r[stackStart];
                            sir[1] = g[stackStart];
                            sir[2] = b[stackStart];

                            rInSum += sir[0];
                            gInSum += sir[1];
                            bInSum += sir[2];

                            rSum += rInSum;
                            gSum += gInSum;
                            bSum += bInSum;

                            stackPointer = (stackPointer + 1) % diameter;
                            sir = stack[stackPointer];

                            rOutSum += sir[0];
                            gOutSum += sir[1];
                            bOutSum += sir[2];

                            rInSum -= sir[0];
                            gInSum -= sir[1];
                            bInSum -= sir[2];

                            yi += w;
                        }
                    }

                    Log.e("pix", w + " " + h + " " + area);
                    // The blurred pixels go back into the copy, which becomes the backdrop behind
                    // the photo card.
                    blurred.setPixels(pixels, 0, w, 0, 0, w, h);
                    blurImage.setImageBitmap(blurred);

                }
                break;
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE:
                // A return from the app settings screen only shows this toast; the permissions are
                // checked again the next time openGallery runs.
                Toast.makeText(this, "AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Applies currentFilter to a fresh copy of the original on a background thread while a
     * blocking progress dialog is shown. The task reads currentFilter only when doInBackground
     * runs, so the field must be set before execute, as onFilterSelected does.
     */
    class PhotoFilterTask extends AsyncTask<Void, Void, Void> {

        private Bitmap filteredBitmap;

        @Override
        public void onPreExecute() {
            // The dialog cannot be cancelled, so the user waits for the filtered image.
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Please wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Copying from originalBitmap on every run makes filters replace one another rather
            // than accumulate, and workingBitmap is overwritten each time.
            workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // processFilter returns the filtered bitmap, which onPostExecute displays. This method
            // runs off the main thread, so it touches no view.
            filteredBitmap = currentFilter.processFilter(workingBitmap);
            Bitmap mutableBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread. Only the displayed image changes; originalBitmap stays
            // unfiltered.
            photoView.setImageBitmap(filteredBitmap);
            progressDialog.dismiss();
        }
    }

    /**
     * Set by onFilterSelected just before a PhotoFilterTask starts, and read by that task in the
     * background.
     */
    Filter currentFilter;

    @Override
    public void onBackPressed() {
        if (check) {
            if (addTextPanel.getVisibility() == View.VISIBLE) {
                addTextPanel.setVisibility(View.GONE);
            } else if (effectPanel.getVisibility() == View.VISIBLE) {
                effectPanel.setVisibility(View.GONE);
                effectButton.setImageResource(R.drawable.ic_effects);
            } else if (textInputPanel.getVisibility() == View.VISIBLE) {
                textInputPanel.setVisibility(View.GONE);
            } else if (bgColorPanel.getVisibility() == View.VISIBLE) {
                bgColorPanel.setVisibility(View.GONE);
                bgColorButton.setImageResource(R.drawable.ic_bg_color);
            } else if (textStylePanel.getVisibility() == View.VISIBLE) {
                textStylePanel.setVisibility(View.GONE);
                textStyleButton.setImageResource(R.drawable.ic_memories);
            } else if (fontLayout.getVisibility() != View.VISIBLE) {
                final AlertDialog alertdialog = new AlertDialog.Builder(this).create();
                alertdialog.setCancelable(false);
                alertdialog.setMessage("Discard Changes?");
                // The positive button is labelled "No" and only dismisses. The negative button is
                // labelled "Yes" and finishes the activity.
                alertdialog.setButton(DialogInterface.BUTTON_POSITIVE, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertdialog.dismiss();
                    }
                });
                alertdialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertdialog.dismiss();
                        finish();
                    }
                });
                alertdialog.show();
            } else {
                fontLayout.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_effect:
                if (effectPanel.getVisibility() == View.VISIBLE) {
                    break;
                }
                effectButton.setImageResource(R.drawable.ic_effects_press);
                bgColorButton.setImageResource(R.drawable.ic_bg_color);
                textStyleButton.setImageResource(R.drawable.ic_memories);
                textStylePanel.setVisibility(View.GONE);
                bgColorPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.VISIBLE);
                // The layout manager and adapter are reattached every time the panel opens.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                effectRecycler.setLayoutManager(linearLayoutManager);
                effectRecycler.setItemAnimator(new DefaultItemAnimator());
                effectRecycler.setAdapter(adapter);
                return;
            case R.id.iv_background:
                if (bgColorPanel.getVisibility() == View.VISIBLE) {
                    break;
                }
                effectButton.setImageResource(R.drawable.ic_effects);
                bgColorButton.setImageResource(R.drawable.ic_bg_color_press);
                textStyleButton.setImageResource(R.drawable.ic_memories);
                effectPanel.setVisibility(View.GONE);
                textStylePanel.setVisibility(View.GONE);
                bgColorPanel.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_textstyle:
                if (textStylePanel.getVisibility() == View.VISIBLE) {
                    break;
                }
                effectButton.setImageResource(R.drawable.ic_effects);
                bgColorButton.setImageResource(R.drawable.ic_bg_color);
                textStyleButton.setImageResource(R.drawable.ic_memories_press);
                effectPanel.setVisibility(View.GONE);
                bgColorPanel.setVisibility(View.GONE);
                textStylePanel.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_addText:
                if (addTextPanel.getVisibility() == View.VISIBLE) {
                    break;
                }
                effectButton.setImageResource(R.drawable.ic_effects);
                bgColorButton.setImageResource(R.drawable.ic_bg_color);
                textStyleButton.setImageResource(R.drawable.ic_memories);
                effectPanel.setVisibility(View.GONE);
                bgColorPanel.setVisibility(View.GONE);
                textStylePanel.setVisibility(View.GONE);
                // The input is cleared each time the panel opens, so every new sticker starts from
                // empty text.
                addTextInput.setText("");
                addTextInput.setFocusable(true);
                addTextPanel.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_gallery:
                bgColorPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                textStylePanel.setVisibility(View.GONE);
                effectButton.setImageResource(R.drawable.ic_effects);
                bgColorButton.setImageResource(R.drawable.ic_bg_color);
                textStyleButton.setImageResource(R.drawable.ic_memories);
                // The panels close and their icons reset before the picker opens.
                openGallery();
                return;
            case R.id.iv_save:
                effectButton.setImageResource(R.drawable.ic_effects);
                bgColorButton.setImageResource(R.drawable.ic_bg_color);
                textStyleButton.setImageResource(R.drawable.ic_memories);
                bgColorPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                textStylePanel.setVisibility(View.GONE);
                // hide the sticker controls while the picture is captured
                stickerView.locked = true;
                stickerView.invalidate();
                // The capture takes the size of the main frame as currently laid out. Its
                // background drawable, or white, goes down first, then draw paints the view tree
                // with the backdrop, photo, caption and stickers.
                View mainView = bgMainLayout;
                Bitmap createBitmap = Bitmap.createBitmap(mainView.getWidth(), mainView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                Drawable background = mainView.getBackground();
                if (background != null) {
                    background.draw(canvas);
                } else {
                    // White is used when the layout has no background drawable.
                    canvas.drawColor(Color.WHITE);
                }
                mainView.draw(canvas);
                final Calendar instance = Calendar.getInstance();
                // The month is zero-based. The values are padded to two digits, so two different
                // times can't join into the same file name.
                final String timeStamp = String.format(Locale.US, "%02d%02d%d%02d%02d%02d", instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), instance.get(Calendar.YEAR), instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), instance.get(Calendar.SECOND));
                final String appName = getString(R.string.app_name);
                File file = null;
                String savePath;
                String imagePath = "";

                // The file name is the timestamp plus ".jpg", so two saves within the same second
                // produce the same name and the later one overwrites the earlier.
                final String name = timeStamp + ".jpg";
                // With external storage mounted, the file goes into the folder that util.FileUtils
                // gives for the app name; otherwise it goes into the app's private files
                // directory.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    savePath = util.FileUtils.getAppFolderPath(appName) + File.separator + name;
                } else {
                    savePath = getFilesDir().getPath() + File.separator + name;
                }
                if (!TextUtils.isEmpty(savePath)) {
                    file = new File(savePath);
                }
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // Quality 100 is the highest JPEG setting, which gives the largest file.
                        createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        final String imagefilepath = file.toString();
                        // The scanner registers the new file with the media store so gallery apps
                        // can list it. It connects asynchronously, scans in
                        // onMediaScannerConnected and disconnects when the scan completes.
                        mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {
                                mediaScanner.scanFile(imagefilepath, null);
                            }

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                mediaScanner.disconnect();
                            }
                        });
                        mediaScanner.connect();
                        // imagePath is set only after the write and the scanner connect succeed,
                        // so any exception above leaves it empty.
                        imagePath = file.toString();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        fileOutputStream.close();
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                // imagePath is still the empty string if saving failed; the user is told and stays
                // in the editor with the sticker controls back.
                if (imagePath.isEmpty()) {
                    Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
                    stickerView.locked = false;
                    stickerView.invalidate();
                    return;
                }
                // On success the sticker view stays locked; onResume unlocks it when the user
                // comes back from the share screen.
                final Intent shareIntent = new Intent(this, ShareActivity.class);
                shareIntent.putExtra("imagefilepath", imagePath);
                startActivity(shareIntent);
                // The interstitial is shown only if one has finished loading and has not been used
                // yet. The callbacks in initAds clear the field once it has been shown.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                }
                return;
            case R.id.tv_day:
                // The four unit buttons share one input panel. The tag records the chosen unit so
                // that tv_done can pick the matching wording.
                timeInput.setText("");
                timeInput.setHint("Add Days Here..");
                timeInput.setFocusable(true);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                textInputPanel.setVisibility(View.VISIBLE);
                timeInput.setTag("day");
                return;
            case R.id.tv_week:
                timeInput.setText("");
                timeInput.setHint("Add Weeks Here..");
                timeInput.setFocusable(true);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                textInputPanel.setVisibility(View.VISIBLE);
                timeInput.setTag("week");
                return;
            case R.id.tv_month:
                timeInput.setText("");
                timeInput.setHint("Add Months Here..");
                timeInput.setFocusable(true);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                textInputPanel.setVisibility(View.VISIBLE);
                timeInput.setTag("month");
                return;
            case R.id.tv_year:
                timeInput.setText("");
                timeInput.setHint("Add Years Here..");
                timeInput.setFocusable(true);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                textInputPanel.setVisibility(View.VISIBLE);
                timeInput.setTag("year");
                return;
            case R.id.tv_date:
                // Shows the string prepared from the file's time when the photo loaded.
                photoDateTextview.setText(formattedDate);
                return;
            case R.id.tv_datetime:
                photoDateTextview.setText(formattedDateTime);
                return;
            case R.id.tv_time:
                photoDateTextview.setText(formattedTime);
                return;
            case R.id.tv_today:
                // Today and Yesterday are fixed words, not computed from the file's time.
                photoDateTextview.setText("Today");
                return;
            case R.id.tv_yesterday:
                photoDateTextview.setText("Yesterday");
                return;
            case R.id.tv_done:
                // The text is used as typed. No number parsing takes place, so the caption repeats
                // whatever was entered before the unit.
                String amount = String.valueOf(timeInput.getText());
                // Empty input shows an alert and leaves the panels open so the user can type
                // again.
                boolean noAmount = amount.equals("");
                hideKeyboard(this);
                if (noAmount) {
                    final AlertDialog alertdialog = new AlertDialog.Builder(this).create();
                    alertdialog.setCancelable(false);
                    alertdialog.setMessage("Please Enter Valid Number.");
                    alertdialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            alertdialog.dismiss();
                        }
                    });
                    alertdialog.show();
                    return;
                }
                textInputPanel.setVisibility(View.GONE);
                textStylePanel.setVisibility(View.GONE);
                textStyleButton.setImageResource(R.drawable.ic_memories);
                if (timeInput.getTag().equals("day")) {
                    // An input of exactly "0" gets the singular wording; any other text is
                    // followed by the plural unit. For example, "3" with the week tag yields "3
                    // Weeks Ago".
                    if (amount.equals("0")) {
                        photoDateTextview.setText("A Day Ago");
                        return;
                    }
                    photoDateTextview.setText(new StringBuilder().append(timeInput.getText()).append(" Days Ago").toString());
                    return;
                } else if (timeInput.getTag().equals("week")) {
                    if (amount.equals("0")) {
                        photoDateTextview.setText("A Week Ago");
                        return;
                    }
                    photoDateTextview.setText(new StringBuilder().append(timeInput.getText()).append(" Weeks Ago").toString());
                    return;
                } else if (timeInput.getTag().equals("month")) {
                    if (amount.equals("0")) {
                        photoDateTextview.setText("A Month Ago");
                        return;
                    }
                    photoDateTextview.setText(new StringBuilder().append(timeInput.getText()).append(" Months Ago").toString());
                    return;
                } else if (timeInput.getTag().equals("year")) {
                    if (amount.equals("0")) {
                        photoDateTextview.setText("A Year Ago");
                        return;
                    }
                    photoDateTextview.setText(new StringBuilder().append(timeInput.getText()).append(" Years Ago").toString());
                    return;
                } else {
                    return;
                }
            case R.id.tv_add_done:
                // Empty text just closes the panel without adding a sticker.
                String addedText = String.valueOf(addTextInput.getText());
                boolean noText = addedText.equals("");
                hideKeyboard(this);
                if (noText) {
                    addTextPanel.setVisibility(View.GONE);
                    return;
                }
                addTextPanel.setVisibility(View.GONE);
                String textDisplay = addTextInput.getText().toString();
                // The sticker is a snapshot of the input field as drawn, so its current font,
                // color and gradient shader are baked into the image. Later edits to the field do
                // not change stickers already placed.
                addTextInput.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(addTextInput.getDrawingCache());

                BitmapDrawable bmd = new BitmapDrawable(getResources(), bitmap);
                // Each confirmed text adds a new sticker, and earlier ones remain on the view.
                DrawableSticker sticker = new DrawableSticker(bmd);
                stickerView.addSticker(sticker);
                return;
            default:
                return;
        }
        // Reached only through the break statements above, when a tapped button's panel was
        // already open.
        addTextPanel.setVisibility(View.GONE);
        bgColorPanel.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        textStylePanel.setVisibility(View.GONE);
        effectButton.setImageResource(R.drawable.ic_effects);
        bgColorButton.setImageResource(R.drawable.ic_bg_color);
        textStyleButton.setImageResource(R.drawable.ic_memories);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Pan mode shifts the window up for the keyboard instead of resizing the layout, so the
        // photo card keeps its computed size.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initAds();
        addTextTabs = findViewById(R.id.tab_addText);
        fontRecycler = findViewById(R.id.rv_font);
        stickerView = findViewById(R.id.stickerView);
        blurImage = findViewById(R.id.blurImage);
        saveButton = findViewById(R.id.iv_save);
        photoView = findViewById(R.id.photoView);
        effectRecycler = findViewById(R.id.rv_effect);
        addImageButton = findViewById(R.id.iv_addimage);
        photoCard = findViewById(R.id.fm_photoview);
        bgMainLayout = findViewById(R.id.fm_bgmain);
        photoFrame = findViewById(R.id.fm_frame);
        bgColorPanel = findViewById(R.id.fm_bgcolor);
        textInputPanel = findViewById(R.id.fm_textinput);
        addTextPanel = findViewById(R.id.fm_addtextinput);
        textStylePanel = findViewById(R.id.fm_bgtextstyle);
        effectPanel = findViewById(R.id.fm_effect);
        historyLayout = findViewById(R.id.ll_history);
        optionLayout = findViewById(R.id.ll_option);
        galleryButton = findViewById(R.id.iv_gallery);
        effectButton = findViewById(R.id.iv_effect);
        bgColorButton = findViewById(R.id.iv_background);
        textStyleButton = findViewById(R.id.iv_textstyle);
        addTextButton = findViewById(R.id.iv_addText);
        photoDateTextview = findViewById(R.id.tv_photodate);
        timeInput = findViewById(R.id.editTime);
        addTextInput = findViewById(R.id.edit_addtext);

        optionLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        first = findViewById(R.id.colorSeekBarFirstGradient);
        first_addTxt = findViewById(R.id.colorSeekBarFirstGradient_addText);
        second = findViewById(R.id.colorSeekBarSecondGradient);
        second_addTxt = findViewById(R.id.colorSeekBarSecondGradient_addText);
        colorSeekBar = findViewById(R.id.colorSeekBar);
        colorSeekBar_addTxt = findViewById(R.id.colorSeekBar_addText);
        btnGradient = findViewById(R.id.btn_gradient);
        btnColor = findViewById(R.id.btn_color);

        gradientLayout = findViewById(R.id.linear_layout_gradient);
        gradientLayout_addText = findViewById(R.id.linear_layout_gradient_addText);
        colorLayout = findViewById(R.id.linear_layout_color);
        colorLayout_addText = findViewById(R.id.linear_layout_color_addText);
        fontLayout = findViewById(R.id.fm_font_addText);
        doneText = findViewById(R.id.tv_done);
        addDoneText = findViewById(R.id.tv_add_done);
        headerText = findViewById(R.id.tv_header);
        dayText = findViewById(R.id.tv_day);
        weekText = findViewById(R.id.tv_week);
        monthText = findViewById(R.id.tv_month);
        yearText = findViewById(R.id.tv_year);
        dateText = findViewById(R.id.tv_date);
        timeText = findViewById(R.id.tv_time);
        dateTimeText = findViewById(R.id.tv_datetime);
        todayText = findViewById(R.id.tv_today);
        yesterdayText = findViewById(R.id.tv_yesterday);
        saveButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        bgColorButton.setOnClickListener(this);
        textStyleButton.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        dayText.setOnClickListener(this);
        weekText.setOnClickListener(this);
        monthText.setOnClickListener(this);
        yearText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        dateTimeText.setOnClickListener(this);
        todayText.setOnClickListener(this);
        yesterdayText.setOnClickListener(this);
        doneText.setOnClickListener(this);
        addDoneText.setOnClickListener(this);

        // The same asset font is loaded separately for every labelled view and both input fields.
        btnColor.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        btnGradient.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        doneText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        addDoneText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        headerText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        photoDateTextview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        timeInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        addTextInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        dayText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        weekText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        monthText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        yearText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        dateText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        timeText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        dateTimeText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        todayText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));
        yesterdayText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));

        // The card and frame size follow the screen: half the width plus 100 pixels, and half the
        // height minus 50. A 1080 by 2160 screen gives 640 by 1030.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        photoCard.getLayoutParams().width = width / 2 + 100;
        photoCard.getLayoutParams().height = height / 2 - 50;
        photoFrame.getLayoutParams().width = width / 2 + 100;
        photoFrame.getLayoutParams().height = height / 2 - 50;

        // Center-crop fills the card and trims whichever side of the photo overflows.
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Drawable bmp = ContextCompat.getDrawable(this,
                R.drawable.ic_delete);
        // The selected sticker gets a delete icon and a resize icon, with their touches handled by
        // DeleteIconEvent and ZoomIconEvent.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(bmp, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        Drawable resize = ContextCompat.getDrawable(this,
                R.drawable.ic_resize);
        BitmapStickerIcon resizeIcon = new BitmapStickerIcon(resize, 3);
        resizeIcon.setIconEvent(new ZoomIconEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, resizeIcon));
        assetManager = getAssets();
        try {
            // Lists the bundled fonts for the font tab; if listing throws, fontNames stays null.
            fontNames = assetManager.list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        thumbnails = new ArrayList<>();
        // The cast holds because thumbnails was just created as an ArrayList. The adapter is
        // attached now and attached again each time the effect panel opens.
        adapter = new ThumbnailAdapter(this, (ArrayList<ThumbnailItem>) thumbnails, this);
        effectRecycler.setAdapter(adapter);
        // Until a photo is loaded, tapping anywhere in the frame opens the picker;
        // onActivityResult turns this off.
        photoFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });

        gradientLayout.setVisibility(View.VISIBLE);
        colorLayout.setVisibility(View.GONE);
        btnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradientLayout.setVisibility(View.GONE);
                colorLayout.setVisibility(View.VISIBLE);
            }
        });
        btnGradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradientLayout.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.GONE);
            }
        });
        // The single-color bar replaces the blurred backdrop with a flat fill, built as a gradient
        // whose two ends are the same color.
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int position, int alpha, int color) {
                int[] colors = new int[]{
                        colorSeekBar.getColor(),
                        colorSeekBar.getColor()
                };
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, colors);
                gradientDrawable.setCornerRadius(0f);
                blurImage.setImageDrawable(gradientDrawable);
            }
        });
        // Each gradient bar stores its own end and rebuilds the drawable with the other stored
        // end, running from bottom-left to top-right. The backdrop loses its blur until a new
        // photo is loaded.
        first.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int position, int alpha, int color) {
                bgGradientStart = color;
                bgGradientColors = new int[]{
                        color,
                        bgGradientEnd
                };
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.BL_TR, bgGradientColors);

                gradientDrawable.setCornerRadius(0f);

                blurImage.setImageDrawable(gradientDrawable);
            }
        });
        second.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int position, int alpha, int color) {
                bgGradientEnd = color;
                bgGradientColors = new int[]{
                        bgGradientStart,
                        color
                };
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.BL_TR, bgGradientColors);

                gradientDrawable.setCornerRadius(0f);

                blurImage.setImageDrawable(gradientDrawable);
            }
        });
        gradientLayout_addText.setVisibility(View.VISIBLE);
        colorLayout_addText.setVisibility(View.GONE);
        fontLayout.setVisibility(View.GONE);

        // Both ends of the text gradient are the chosen color, so the shader paints the text in
        // one solid color.
        colorSeekBar_addTxt.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int position, int alpha, int color) {
                textGradientColors = new int[]{
                        color,
                        color
                };
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.BL_TR, textGradientColors);

                gradientDrawable.setCornerRadius(0f);

                // The gradient runs from (2, 0) to (0, 48) in the text's pixel space and mirrors
                // beyond that, so with two colors the text alternates between them about every 48
                // pixels downward.
                LinearGradient linearGradient = new LinearGradient(
                        2,
                        0,
                        0,
                        48,
                        textGradientColors,
                        new float[]{0, 1},
                        Shader.TileMode.MIRROR
                );
                addTextInput.getPaint().setShader(linearGradient);
                addTextInput.setTextColor(colorSeekBar_addTxt.getColor());
            }
        });
        first_addTxt.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int position, int alpha, int color) {
                textGradientStart = color;
                textGradientColors = new int[]{
                        color,
                        textGradientEnd
                };
                GradientDrawable gradientDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.BL_TR, textGradientColors);

                gradientDrawable.setCornerRadius(0f);

                LinearGradient linearGradient = new LinearGradient(
                        2,
                        0,
                        0,
                        48,
                        textGradientColors,
                        new float[]{0, 1},
                        Shader.TileMode.MIRROR
                );
                addTextInput.getPaint().setShader(linearGradient);
                addTextInput.setTextColor(second_addTxt.getColor());
                addTextInput.setTextColor(first_addTxt.getColor());
            }
        });
        second_addTxt.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int position, int alpha, int color) {
                textGradientEnd = color;
                textGradientColors = new int[]{
                        textGradientStart,
                        color
                };

                LinearGradient linearGradient = new LinearGradient(
                        2,
                        0,
                        0,
                        48,
                        textGradientColors,
                        new float[]{0, 1},
                        Shader.TileMode.MIRROR
                );
                addTextInput.getPaint().setShader(linearGradient);
                addTextInput.setTextColor(second_addTxt.getColor());
                addTextInput.setTextColor(first_addTxt.getColor());
            }
        });
        // Tab 0 shows the gradient bars, tab 1 the single-color bar and tab 2 the font list. A new
        // FontAdapter is built each time tab 2 is selected.
        addTextTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        gradientLayout_addText.setVisibility(View.VISIBLE);
                        colorLayout_addText.setVisibility(View.GONE);
                        fontLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        gradientLayout_addText.setVisibility(View.GONE);
                        colorLayout_addText.setVisibility(View.VISIBLE);
                        fontLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        gradientLayout_addText.setVisibility(View.GONE);
                        colorLayout_addText.setVisibility(View.GONE);
                        fontLayout.setVisibility(View.VISIBLE);
                        fontAdapter = new FontAdapter(MainActivity.this, fontNames, MainActivity.this);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        fontRecycler.setLayoutManager(linearLayoutManager);
                        fontRecycler.setAdapter(fontAdapter);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        stickerView.locked = false;
        stickerView.invalidate();
    }

    @Override
    public void onFilterSelected(Filter filter) {
        currentFilter = filter;
        new PhotoFilterTask().execute();
    }

    @Override
    public void onFontClick(String fontName) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
        addTextInput.setTypeface(typeface);
    }

    /**
     * Sets up an adaptive banner in the ad container and loads one interstitial, which the save
     * path may show.
     */
    public final void initAds() {
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bannerId));
        adContainer.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Converts the screen width to density-independent pixels; for example, 1080 pixels at a
        // density of 2.625 gives 411.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // The completion callback is empty, and the ad loads in this method are issued without
        // waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest22 = adRequestBuilder.build();
        // A loaded ad is kept in interstitialAd. Showing it, dismissing it or failing to show it
        // clears the field, so each loaded ad is shown at most once and later saves find null.
        InterstitialAd.load(this, getString(R.string.intrestialId), adRequest22, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedAd) {
                interstitialAd = loadedAd;
                loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        interstitialAd = null;
                    }
                });
            }
        });
    }

    /**
     * Interstitial load callback in the pattern of ShareActivityAdCallback: keeps the loaded ad and
     * registers ActivityCallbacks on it.
     */
    public static class MainActivityCallbacks extends InterstitialAdLoadCallback {
        public final MainActivity activity;

        public MainActivityCallbacks(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * Stores the loaded ad on the activity and attaches ActivityCallbacks built with this
         * callback as its full-screen callback.
         */
        @Override
        public void onAdLoaded(InterstitialAd loadedAd) {
            activity.interstitialAd = loadedAd;
            loadedAd.setFullScreenContentCallback(new ActivityCallbacks(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // Failure leaves the activity with no ad, which the save path treats as nothing to
            // show.
            activity.interstitialAd = null;
        }
    }

    @AfterPermissionGranted(1111)
    private void openGallery() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 111);
        } else {
            EasyPermissions.requestPermissions(this,
                    "This app may not work currectly without the requested permission.!",
                    1111, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the results lets EasyPermissions call onPermissionsGranted,
        // onPermissionsDenied and the annotated openGallery.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        effectPanel.setVisibility(View.GONE);
        bgColorPanel.setVisibility(View.GONE);
        textStylePanel.setVisibility(View.GONE);
        effectButton.setImageResource(R.drawable.ic_effects);
        bgColorButton.setImageResource(R.drawable.ic_bg_color);
        textStyleButton.setImageResource(R.drawable.ic_memories);

        return super.onTouchEvent(event);
    }

    /**
     * Uses the root content view's window token, so the keyboard hides whichever field of this
     * window had it.
     */
    public void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
