package photo.music.video.memory.photo.maker.callerid;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

import app.ui.ShareActivityAdCallback;
import app.ui.ShareBannerCallback;

/**
 * Shows the memory that the editor saved ("imagefilepath") and shares it; home goes back to the
 * home screen, through the interstitial when one is loaded.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public InterstitialAd interstitialAd;
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        imagePath = getIntent().getStringExtra("imagefilepath");
        ((ImageView) findViewById(R.id.iv_share_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_home).setOnClickListener(this);

        LinearLayout adLayout = findViewById(R.id.ll_banner);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bannerId));
        int adWidth = (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.setAdListener(new ShareBannerCallback(this, adLayout));
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        InterstitialAd.load(this, getString(R.string.intrestialId), new AdRequest.Builder().build(), new ShareActivityAdCallback(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "photo.music.video.memory.photo.maker.callerid.fileprovider", new File(imagePath)));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else if (interstitialAd != null) {
            // ShareAdCallback returns to the home screen once the ad is dismissed.
            interstitialAd.show(this);
        } else {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
