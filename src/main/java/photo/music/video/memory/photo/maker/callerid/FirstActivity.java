package photo.music.video.memory.photo.maker.callerid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import app.ui.AdsInitializationListener;
import app.ui.ExitDialogListener;
import app.ui.FirstActivityAdCallback;
import app.ui.MenuAnimator;
import app.ui.NativeAdBinder;

import k4.ar;
import k4.gp;
import k4.ko;
import k4.po;
import k4.q40;
import k4.tn;
import k4.u10;
import k4.zq;

import n3.h1_2;

/**
 * Home screen: the start button opens a floating menu with create, my creations and privacy
 * policy; a native ad and a banner sit below.
 */
public class FirstActivity extends AppCompatActivity {
    public FloatingActionMenu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        MobileAds.initialize(this, new AdsInitializationListener(this));

        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);
        View createButton = itemBuilder.setContentView(menuIcon(R.drawable.ic_create)).build();
        View creationsButton = itemBuilder.setContentView(menuIcon(R.drawable.ic_creations)).build();
        View privacyButton = itemBuilder.setContentView(menuIcon(R.drawable.ic_privacy)).build();
        menu = new FloatingActionMenu.Builder(this)
                .addSubActionView(createButton)
                .addSubActionView(creationsButton)
                .addSubActionView(privacyButton)
                .setAnimationHandler(new MenuAnimator())
                .attachTo(findViewById(R.id.iv_start))
                .build();
        createButton.setOnClickListener(new MenuClickListener(MainActivity.class));
        creationsButton.setOnClickListener(new MenuClickListener(CreationActivity.class));
        privacyButton.setOnClickListener(new MenuClickListener(Activity_Policy.class));

        loadNativeAd();
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bannerId));
        int adWidth = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.setAdListener(new FirstActivityAdCallback(this));
        ((FrameLayout) findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public ImageView menuIcon(int drawable) {
        ImageView icon = new ImageView(this);
        icon.setImageResource(drawable);
        return icon;
    }

    /**
     * Opens one screen of the menu and closes the menu.
     */
    public class MenuClickListener implements View.OnClickListener {
        public final Class<?> screen;

        public MenuClickListener(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View view) {
            menu.close(false);
            startActivity(new Intent(FirstActivity.this, screen));
        }
    }

    public void loadNativeAd() {
        NativeAdBinder binder = new NativeAdBinder(this, (RelativeLayout) findViewById(R.id.rl_native),
                (CardView) findViewById(R.id.card_native), this, (FrameLayout) findViewById(R.id.fl_native));
        try {
            gp builder = (gp) new ko(po.f.b, this, getString(R.string.Native_ID), new u10()).d(this, false);
            builder.V3(new q40(binder));
            AdLoader adLoader = new AdLoader(this, builder.a(), tn.a);
            adLoader.c.D2(adLoader.a.a(adLoader.b, new ar(new zq())));
        } catch (RemoteException e) {
            h1_2.h("Failed to load native ad.", e);
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage("Do you want to exit?");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                finish();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new ExitDialogListener(this, dialog));
        dialog.show();
    }
}
