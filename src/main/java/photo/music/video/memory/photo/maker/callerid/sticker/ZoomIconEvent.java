package photo.music.video.memory.photo.maker.callerid.sticker;

import android.view.MotionEvent;

import stickers.StickerIconEvent;

/** Resize icon: dragging it zooms and rotates the current sticker about its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    /**
     * Down does nothing. Only move and up change the sticker.
     */
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Up zooms once more, so the last finger position is applied even when no move came before
        // it.
        stickerView.zoomCurrentSticker(event);
    }
}
