// Stand-in for the ads SDK: a native ad image (such as the icon), holding its drawable.
package k4;

import android.graphics.drawable.Drawable;

public class n40 {

    public final Drawable b;

    public n40(Drawable drawable) {
        this.b = drawable;
    }
}
