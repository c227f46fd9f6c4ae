package app.ui;

import photo.music.video.memory.photo.maker.callerid.FirstActivity;

/**
 * The activity is ignored, and callback a does nothing.
 */
public class AdListener implements k3.b_2
{
    public AdListener(FirstActivity activity)
    {
    }

    @Override
    public void a(k3.a_2 status)
    {
    }
}
