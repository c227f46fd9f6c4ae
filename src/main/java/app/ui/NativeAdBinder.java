/*
 * Turns a loaded native ad into a view. It shows the ad layout and card, inflates the native ad
 * layout and registers its asset views on the NativeAdView. It then fills headline, body, call to
 * action, icon and store text, and attaches the media content and the ad. A null asset hides its
 * view, so a partly filled ad still binds. Inflation uses the Activity passed as context, while
 * video lifecycle events go to a VideoCallback built with the FirstActivity.
 */
package app.ui;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import k4.ir;
import k4.p40;

import n3.h1_2;

import photo.music.video.memory.photo.maker.callerid.FirstActivity;
import photo.music.video.memory.photo.maker.callerid.R;

//this class will bind native ad if ad loaded successfully

public class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {

    public final FirstActivity activity;
    public final RelativeLayout adLayout;
    public final CardView cardView;
    public final Activity context;
    public final FrameLayout adContainerView;


    public NativeAdBinder(FirstActivity activity, RelativeLayout adLayout, CardView adCard, Activity context, FrameLayout adContainerView) {
        this.activity = activity;
        this.adLayout = adLayout;
        this.cardView = adCard;
        this.context = context;
        this.adContainerView = adContainerView;
    }

    //if ad load success bind to views
    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        adLayout.setVisibility(View.VISIBLE);
        cardView.setVisibility(View.VISIBLE);
        // Inflated without a parent, so the view only gets layout params when it is added to
        // adContainerView at the end.
        NativeAdView adView = (NativeAdView) context.getLayoutInflater().inflate(R.layout.google_native_ad, null);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // INVISIBLE keeps the space a missing body would take, so the layout does not shift.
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
            ((AppCompatButton) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        // Unlike body and call to action, a missing icon uses GONE and gives up its space.
        if (((p40) unifiedNativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((p40) unifiedNativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Stays null if the call throws RemoteException, which then hides the store view just like
        // a missing value.
        String string = null;
        try {
            string = ((p40) unifiedNativeAd).a.s();
        } catch (RemoteException e) {
            h1_2.h("", e);
        }

        if (string == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);

        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            // The value is fetched again for the text; if this second call throws, the view stays
            // visible with empty text.
            try {
                string = ((p40) unifiedNativeAd).a.s();
            } catch (RemoteException e) {
                string = null;
                h1_2.h("", e);
            }
            ((TextView) adView.getStoreView()).setText(string);

        }
        mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
        adView.setNativeAd(unifiedNativeAd);
        ir mediaContent = (ir) unifiedNativeAd.getMediaContent();

        try {
            // The value is passed on only when it is non-null; a RemoteException here is logged
            // and binding carries on.
            if (mediaContent.a.e() != null) {
                mediaContent.b.b(mediaContent.a.e());
            }
        } catch (RemoteException e) {
            h1_2.h("Exception occurred while getting video controller", e);
        }

        mediaContent.b.setVideoLifecycleCallbacks(new VideoCallback(activity));
        // Clearing first keeps a single ad view in the container when ads load more than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
    }

}
