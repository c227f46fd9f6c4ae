/*
 * Receives the ads SDK's initialization-complete callback without acting on it, so the reported
 * status is discarded.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import photo.music.video.memory.photo.maker.callerid.FirstActivity;

/**
 * The activity is ignored, and the callback does nothing.
 */
public class AdsInitializationListener implements OnInitializationCompleteListener
{
    public AdsInitializationListener(FirstActivity activity)
    {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status)
    {
    }
}
