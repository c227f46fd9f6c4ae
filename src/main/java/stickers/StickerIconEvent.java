package stickers;

import android.view.MotionEvent;

import photo.music.video.memory.photo.maker.callerid.sticker.StickerView;

/** What a sticker icon does while it is being touched. */
public interface StickerIconEvent {
    /**
     * Each phase receives the view, so the event can act on its current sticker.
     */
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
