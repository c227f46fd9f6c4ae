/*
 * Shows the images saved in the app's folder under the public Pictures directory as a two-column
 * grid, with an empty-state layout when the folder has none and a small native ad in the bottom
 * bar. showPreview opens a full-screen ViewPager over the grid, with share, delete and left/right
 * arrow buttons that all go through one click listener built in onCreate. The folder is re-listed
 * through loadMemoryFiles after deletes, on Back from the preview and in onResume, and the grid
 * and pager adapters are replaced rather than edited. The page-change listener writes shareUri and
 * currentPosition, which the share and delete handlers then read.
 */
package photo.music.video.memory.photo.maker.callerid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import k4.ar;
import k4.gp;
import k4.ko;
import k4.kr;
import k4.ln;
import k4.lr;
import k4.no;
import k4.p40;
import k4.po;
import k4.q40;
import k4.tn;
import k4.tu;
import k4.u10;
import k4.zq;

import n3.h1_2;

import pager.PreviewPagerAdapter;

import util.FileUtils;

public class CreationActivity extends AppCompatActivity implements CreationAdapter.CreationItemListener {

    public ImageButton facebookButton;
    public ImageButton instagramButton;
    public LinearLayout bottomLayout;
    public ImageButton twitterButton;
    public ImageButton rightNavButton;
    public ImageButton leftNavButton;
    public ImageView deleteImage;
    public ImageButton shareButton;
    public FrameLayout previewLayout;
    public FrameLayout shareLayout;
    public ViewPager viewPager;
    public PreviewPagerAdapter pagerAdapter;
    /**
     * Snapshot taken once in onCreate and returned by getFiles; later deletes and rebuilds do not
     * update it.
     */
    public File[] files;
    public CreationAdapter adapter;
    public LinearLayout emptyLayout;
    public RecyclerView recyclerView;
    public FrameLayout adFrame;
    public TextView headerText;
    /**
     * True while the preview overlay is open; onBackPressed uses it to close the overlay instead
     * of leaving the activity.
     */
    public boolean previewVisible;
    public ImageButton whatsAppButton;
    /**
     * Page index last reported by onPageScrolled; the delete handler removes the page at this
     * index.
     */
    public int currentPosition;
    /**
     * Content URI of the page last reported by onPageScrolled, used as the stream by both share
     * paths; it stays null until that callback first runs.
     */
    public Uri shareUri;


    public CreationActivity()
    {
        this.previewVisible = false;
    }


    /**
     * Builds an ad loader for the Native_ID unit and starts one request; when an ad arrives, it is
     * inflated into layout2 and layout is shown. Each call starts a new request, and callers run
     * it again after rebuilding the grid.
     */
    public void loadNativeAd(final Activity context, final LinearLayout layout, final FrameLayout layout2) {

        String nativeId = getResources().getString(R.string.Native_ID);
        no adClient = po.f.b;
        u10 adapterCreator = new u10();
        gp adLoaderBuilder = (gp) new ko(adClient, this, nativeId, adapterCreator).d(this, false);
        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                // The container is made visible only when an ad has loaded, so a request that
                // yields nothing leaves it as it was.
                layout.setVisibility(View.VISIBLE);

                NativeAdView adView = (NativeAdView) context.getLayoutInflater()
                        .inflate(R.layout.google_small_native_ad, null);

                // Each asset view is registered on the NativeAdView before setNativeAd is called
                // further down, so the ad view knows which child shows which asset.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                // A missing body, call-to-action or advertiser is hidden with INVISIBLE, which
                // keeps its space in the layout.
                if (unifiedNativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());

                }
                if (unifiedNativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                }
                // The icon is read from field c after casting the ad to p40; when it is null the
                // icon view is set GONE, so its space collapses, unlike the text assets.
                if (((p40) unifiedNativeAd).c == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            ((p40) unifiedNativeAd).c
                                    .b);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (unifiedNativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                adView.setNativeAd(unifiedNativeAd);
                // Clearing the frame first means repeated loads replace the earlier ad view
                // instead of stacking a new one under it.
                layout2.removeAllViews();
                layout2.addView(adView);

            }
        };
        // Each builder step catches RemoteException and only logs it, so a failed step does not
        // stop the steps after it.
        try {
            adLoaderBuilder.V3(new q40(nativeAdListener));
        } catch (RemoteException e) {
            h1_2.k("Failed to add google native ad listener", e);
        }
        try {
            adLoaderBuilder.H0(new tu(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            h1_2.k("Failed to specify native ad options", e);
        }

        // Neither listener set here overrides a failure callback, so a failed load changes nothing
        // on screen.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        };
        try {
            adLoaderBuilder.T3(new ln(adListener));
        } catch (RemoteException e) {
            h1_2.k("Failed to set AdListener.", e);
        }
        AdListener emptyAdListener = new AdListener() {
        };
        try {
            adLoaderBuilder.T3(new ln(emptyAdListener));
        } catch (RemoteException e) {
            h1_2.k("Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            // If building fails, a loader is still made around a fallback object, so the request
            // below runs without a null check.
            adLoader = new AdLoader(this, adLoaderBuilder.a(), tn.a);
        } catch (RemoteException e) {
            h1_2.h("Failed to build AdLoader.", e);
            lr fallbackLoader = new lr();
            adLoader = new AdLoader(this, new kr(fallbackLoader), tn.a);
        }

        zq requestBuilder = new zq();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ar adRequest = new ar(requestBuilder);
        try {
            // Loading is asynchronous; the ad arrives later in onNativeAdLoaded above.
            adLoader.c.D2(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            h1_2.h("Failed to load ad.", e);
        }
    }

    /**
     * Checks that the target package is installed by asking PackageManager for its info;
     * NameNotFoundException leaves isInstalled false, and the user gets a toast instead. When the
     * package is present, it sends ACTION_SEND with shareUri as the stream and a promotional text.
     */
    public static void shareImageToApp(CreationActivity creationActivity, String packageName) {
        PackageManager packageManager = creationActivity.getPackageManager();
        boolean isInstalled = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (isInstalled) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            Log.d("uri","shareImageWithAllApp: "+creationActivity.shareUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, creationActivity.getString(R.string.app_name) + " Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=" + creationActivity.getPackageName());
            shareIntent.putExtra(Intent.EXTRA_STREAM, creationActivity.shareUri);
            // setPackage limits the chooser to activities of the named package.
            shareIntent.setPackage(packageName);
            creationActivity.startActivity(Intent.createChooser(shareIntent, "Share Image Using"));
            return;
        }
        Toast.makeText(creationActivity.getApplicationContext(), "Application isn't found", Toast.LENGTH_LONG).show();
    }


    @Override
    public void onBackPressed() {
        // With the preview open, Back closes it and rebuilds the grid from a fresh listing, so
        // deletes made in the preview show; an empty folder switches the screen to the empty
        // state.
        if (this.previewVisible) {
            this.previewLayout.setVisibility(View.GONE);
            this.previewVisible = false;
            if (loadMemoryFiles().length == 0) {
                this.bottomLayout.setVisibility(View.INVISIBLE);
                this.recyclerView.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                this.adapter.notifyDataSetChanged();
              // The grid gets a new adapter from a fresh listing rather than having its old array
              // edited.
              adapter = new CreationAdapter(this, loadMemoryFiles(), this);
                this.recyclerView.setAdapter(this.adapter);

                loadNativeAd(this, bottomLayout, adFrame);
            }
            return;
        }
        // Reached only when no preview is open, so Back leaves the activity.
        super.onBackPressed();

    }

    /**
     * Binds the views, then starts with the preview overlay, share bar and both arrows hidden
     * until showPreview opens the pager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        adFrame = findViewById(R.id.frmlay);
        bottomLayout = findViewById(R.id.fm_bottom);
        recyclerView = findViewById(R.id.rv_creation);
        emptyLayout = findViewById(R.id.ifEmptyCreation);
        headerText = findViewById(R.id.txtHeader);
        viewPager = findViewById(R.id.viewPage);
        leftNavButton = findViewById(R.id.left_nav);
        rightNavButton = findViewById(R.id.right_nav);
        deleteImage = findViewById(R.id.ivBtnDelete);
        shareButton = findViewById(R.id.btnShare);
        instagramButton = findViewById(R.id.btnShareInstagram);
        twitterButton = findViewById(R.id.btnShareTwitter);
        facebookButton = findViewById(R.id.btnShareFacebook);
        whatsAppButton = findViewById(R.id.btnShareWhatsApp);
        shareLayout = findViewById(R.id.fm_share_layout);
        previewLayout = findViewById(R.id.fm_preview_image);
        // pagerAdapter and files are each loaded here, separately; the scroll callback indexes
        // the pager adapter's own list, which stays current after a delete.
        pagerAdapter = new PreviewPagerAdapter(this, loadMemoryFiles());
        files = loadMemoryFiles();
        shareLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.GONE);
        leftNavButton.setVisibility(View.GONE);
        rightNavButton.setVisibility(View.GONE);
            headerText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/a1.otf"));

        String appName = getString(R.string.app_name);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());

        String savePath;
        // When external storage is mounted, the path comes from FileUtils.getAppFolderPath for the
        // app name.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = FileUtils.getAppFolderPath(appName) + File.separator;
        } else {
            // Without mounted external storage, fall back to the app's internal files directory
            savePath = this.getFilesDir().getPath() + File.separator;
        }

        final File folder;
        if (!TextUtils.isEmpty(savePath)) {
            folder = new File(savePath);
        }
        // Initial state: an empty folder hides the bottom bar with INVISIBLE, keeping its height,
        // and shows the empty layout; otherwise it sets up the grid and requests an ad.
        if (loadMemoryFiles().length == 0) {
            bottomLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {

            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Span count 2 gives two columns; this is set only on the non-empty path, and onResume
            // covers the case where it was skipped.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new CreationAdapter(this, loadMemoryFiles(), this);
            recyclerView.setAdapter(adapter);

            loadNativeAd(this, bottomLayout, adFrame);
        }
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            // getUriForFile needs the authority to match the app's declared FileProvider and the
            // file to lie under one of its configured paths, otherwise it throws.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Indexes the list of the adapter the pager shows by pager position.
                shareUri = FileProvider.getUriForFile(CreationActivity.this, "photo.music.video.memory.photo.maker.callerid.fileprovider", new File(pagerAdapter.files[position].getAbsolutePath()));
                // ViewPager reports the leftmost visible page here, so during a swipe from page 2
                // toward 3 both fields still name page 2 until the scroll settles.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            // The arrows hide at the ends. With 3 pages, position 0 hides left and shows right,
            // position 2 shows left and hides right, and with 1 page both hide.
            @Override
            public void onPageSelected(int position) {
                if (position == CreationActivity.this.viewPager.getAdapter().getCount() - 1) {
                    CreationActivity.this.rightNavButton.setVisibility(View.GONE);
                } else {
                    CreationActivity.this.rightNavButton.setVisibility(View.VISIBLE);
                }
                if (position == 0) {
                    CreationActivity.this.leftNavButton.setVisibility(View.GONE);
                } else {
                    CreationActivity.this.leftNavButton.setVisibility(View.VISIBLE);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // One listener serves all eight buttons and dispatches on the view id; the inner switch in
        // default handles the four share buttons and the general share button.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                String packageName;

                int id = button.getId();
                int nextPosition;
                int previousPosition;
                switch (id) {
                    // The page is only removed in the YES handler; NO just dismisses the dialog.
                    case R.id.ivBtnDelete:
                        AlertDialog.Builder builder = new AlertDialog.Builder(CreationActivity.this);
                        builder.setMessage("Are you sure you want to delete this memory?");
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The index from pagerAdapter.removePage picks one of four
                                // outcomes. The getCount() calls in the later conditions read the
                                // old adapter, since it is replaced only inside the chosen branch.
                                int position = currentPosition;
                                int indexPage = pagerAdapter.removePage(viewPager, position);
                                // At index 0 the pager is rebuilt from disk and stays on page 0;
                                // if the folder is now empty, the whole screen switches to the
                                // empty state.
                                if (indexPage == 0) {
                                    leftNavButton.setVisibility(View.GONE);
                                    pagerAdapter.notifyDataSetChanged();
                                    pagerAdapter = new PreviewPagerAdapter(CreationActivity.this, loadMemoryFiles());
                                    viewPager.setAdapter(pagerAdapter);
                                    viewPager.setCurrentItem(indexPage);
                                    if (loadMemoryFiles().length == 0) {
                                        previewLayout.setVisibility(View.GONE);
                                        shareLayout.setVisibility(View.GONE);
                                        rightNavButton.setVisibility(View.GONE);
                                        leftNavButton.setVisibility(View.GONE);
                                        bottomLayout.setVisibility(View.INVISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                        emptyLayout.setVisibility(View.VISIBLE);
                                        adapter.notifyDataSetChanged();
                                        adapter = new CreationAdapter(CreationActivity.this, loadMemoryFiles(), CreationActivity.this);
                                        recyclerView.setAdapter(adapter);

                                    }
                                } else if (indexPage == pagerAdapter.getCount() - 1) {
                                    rightNavButton.setVisibility(View.GONE);
                                    pagerAdapter.notifyDataSetChanged();
                                    pagerAdapter = new PreviewPagerAdapter(CreationActivity.this, loadMemoryFiles());
                                    viewPager.setAdapter(pagerAdapter);
                                    // Past-the-end positions are clamped by ViewPager: with 4
                                    // files left, setCurrentItem(4) lands on index 3, the last
                                    // page.
                                    viewPager.setCurrentItem(pagerAdapter.getCount());
                                } else if (indexPage != pagerAdapter.getCount()) {
                                    pagerAdapter.notifyDataSetChanged();
                                    pagerAdapter = new PreviewPagerAdapter(CreationActivity.this, loadMemoryFiles());
                                    viewPager.setAdapter(pagerAdapter);
                                    viewPager.setCurrentItem(indexPage);
                                } else {
                                    previewLayout.setVisibility(View.GONE);
                                    shareLayout.setVisibility(View.GONE);
                                    rightNavButton.setVisibility(View.GONE);
                                    leftNavButton.setVisibility(View.GONE);
                                    bottomLayout.setVisibility(View.INVISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                    adapter = new CreationAdapter(CreationActivity.this, loadMemoryFiles(), CreationActivity.this);
                                    recyclerView.setAdapter(adapter);
                                }
                                dialogInterface.dismiss();
                            }
                        });
                        builder.show();
                        // This runs right after the dialog is shown, before the user answers.
                        viewPager.refreshDrawableState();
                        return;
                    // Steps back one page; at page 0 it reselects page 0, so nothing moves.
                    case R.id.left_nav:
                        previousPosition = viewPager.getCurrentItem();
                        if (previousPosition > 0) {
                            viewPager.setCurrentItem(previousPosition - 1);
                            return;
                        } else if (previousPosition == 0) {
                            viewPager.setCurrentItem(previousPosition);
                            return;
                        } else {
                            return;
                        }
                    // No upper bound check is needed, because ViewPager clamps: on the last of 5
                    // pages, index 4 becomes 5, which is clamped back to 4.
                    case R.id.right_nav:
                        nextPosition = viewPager.getCurrentItem() + 1;
                        viewPager.setCurrentItem(nextPosition);
                        return;
                    default:
                        switch (id) {
                            case R.id.btnShare:
                                Intent shareIntent = new Intent();
                                shareIntent.setAction(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                Log.d("uri", "shareImageWithAllApp: " + shareUri);
                                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=" + getPackageName());
                                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                                startActivity(Intent.createChooser(shareIntent, "Share"));
                                return;
                            // Each of the four app buttons passes a fixed package name to
                            // shareImageToApp, which checks that package is installed before
                            // sharing.
                            case R.id.btnShareFacebook:
                                packageName = "com.facebook.katana";
                                shareImageToApp(CreationActivity.this, packageName);
                                return;
                            case R.id.btnShareInstagram:
                                packageName = "com.instagram.android";
                                shareImageToApp(CreationActivity.this, packageName);
                                return;
                            case R.id.btnShareTwitter:
                                packageName = "com.twitter.android";
                                shareImageToApp(CreationActivity.this, packageName);
                                return;
                            case R.id.btnShareWhatsApp:
                                packageName = "com.whatsapp";
                                shareImageToApp(CreationActivity.this, packageName);
                                return;
                            // Other ids do nothing.
                            default:
                                return;
                        }
                }
            }
        };
        // Grid items are not wired here; only these eight buttons use this listener.
        this.shareButton.setOnClickListener(clickListener);
        facebookButton.setOnClickListener(clickListener);
        twitterButton.setOnClickListener(clickListener);
        instagramButton.setOnClickListener(clickListener);
        whatsAppButton.setOnClickListener(clickListener);
        deleteImage.setOnClickListener(clickListener);
        leftNavButton.setOnClickListener(clickListener);
        rightNavButton.setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        // Rebuilds the grid and reloads the ad on every resume, so files changed elsewhere appear.
        // When onCreate found no files, the grid gets its layout manager here.
        super.onResume();
        if (loadMemoryFiles().length == 0) {
            bottomLayout.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // adapter stays null until some earlier pass built the grid, so the layout manager is
            // set just then; otherwise the old adapter is notified before being replaced. On first
            // launch this follows onCreate, so the adapter and the ad request are made a second
            // time.
            if (adapter == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            } else {
                adapter.notifyDataSetChanged();
            }
            adapter = new CreationAdapter(this, loadMemoryFiles(), this);
            recyclerView.setAdapter(adapter);
            loadNativeAd(this, bottomLayout, adFrame);
        }
    }

    /**
     * Static accessor to the file array cached at creation.
     */
    public static File[] getFiles(CreationActivity creationActivity) {
        return creationActivity.files;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lists Pictures/<app name> on public external storage; the name goes through Html.fromHtml,
     * so HTML entities in the string resource are decoded in the folder name, for example "&amp;"
     * becomes "&". The folder is read from disk on each call and nothing is filtered, so
     * subfolders are included too. listFiles gives no guaranteed order, so grid and pager
     * positions follow whatever order the file system returns.
     */
    public File[] loadMemoryFiles() {
        File[] memoryFiles = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString(), String.valueOf(Html.fromHtml(getString(R.string.app_name)))).listFiles();
        // listFiles() returns null while the folder doesn't exist yet
        return memoryFiles != null ? memoryFiles : new File[0];
    }

    /**
     * Opens the preview of the grid's files at the tapped position and shows the share bar;
     * previewVisible lets Back close it.
     */
    public void showPreview(View view, int position) {
        this.previewVisible = true;
        this.previewLayout.setVisibility(View.VISIBLE);
        // Building the pager from the grid adapter's own array keeps pager indices aligned with
        // the tapped grid position; this requires the grid adapter to exist already.
        this.pagerAdapter = new PreviewPagerAdapter(this, this.adapter.files);
        this.viewPager.setAdapter(this.pagerAdapter);
        viewPager.setCurrentItem(position);
        this.shareLayout.setVisibility(View.VISIBLE);

    }


}
