// Stand-in for the ads SDK: the video controller of a native ad's media; it only stores what it is given.
package com.google.android.gms.ads;

public class VideoController {

    private VideoLifecycleCallbacks callbacks;
    private Object delegate;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void b(Object delegate) {
        this.delegate = delegate;
    }

    public static abstract class VideoLifecycleCallbacks {
    }
}
