/*
 * Shows the policy page in an embedded WebView, loading the address returned by
 * SplashActivity.stringFromJNIPolicy, but only when the device reports an active, available and
 * connected network. Offline, it shows a toast and leaves the WebView unconfigured; Back closes
 * the activity.
 */
package photo.music.video.memory.photo.maker.callerid;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class Activity_Policy extends Activity {
    public String policyUrl;
    public WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);
        policyUrl = SplashActivity.stringFromJNIPolicy();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The ternary yields true only when network info exists and reports
        // connecting-or-connected, available and connected; a null info short-circuits before the
        // repeated getActiveNetworkInfo calls.
        if ((activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting() || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) ? false : true) {
            this.webView = (WebView) findViewById(R.id.webView);
            // A plain WebViewClient keeps links followed from the page inside this WebView instead
            // of handing them to a browser.
            this.webView.setWebViewClient(new WebViewClient());
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            refreshWebView(this.webView);
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void refreshWebView(View view) {
        this.webView.loadUrl(policyUrl);
    }
}
