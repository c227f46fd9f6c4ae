// The sticker view's delete icon event. It lives here under the short name c0_2 because that is
// the name MainActivity gives it (import androidx.lifecycle.c0_2); it is app code, not androidx.
package androidx.lifecycle;

import android.view.MotionEvent;

import photo.music.video.memory.photo.maker.callerid.sticker.StickerView;
import stickers.StickerIconEvent;

/** Removes the current sticker when the finger is lifted from the delete icon. */
public class c0_2 implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
