package photo.music.video.memory.photo.maker.callerid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ui.SplashAdCallback;

/**
 * Launcher: loads an app-open ad, then after a short pause shows it if one loaded and opens the
 * home screen.
 */
public class SplashActivity extends AppCompatActivity {
    public boolean adShown = false;
    public AppOpenAd appOpenAd;
    public long loadTime = 0;

    static {
        System.loadLibrary("native-lib");
    }

    /**
     * The policy address, kept in the native library.
     */
    public static native String stringFromJNIPolicy();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppOpenAd.load(this, getString(R.string.appOpenId), new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new SplashAdCallback(this));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appOpenAd != null) {
                    appOpenAd.show(SplashActivity.this);
                }
                startActivity(new Intent(SplashActivity.this, FirstActivity.class));
                finish();
            }
        }, 2000);
    }
}
