// Stand-in for the ads SDK: a native ad's media content, with its delegate and video controller.
package k4;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class ir implements MediaContent {

    public final hr a = new hr();
    public final VideoController b = new VideoController();
}
