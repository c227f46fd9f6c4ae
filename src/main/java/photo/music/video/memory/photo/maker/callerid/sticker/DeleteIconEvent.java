package photo.music.video.memory.photo.maker.callerid.sticker;

import android.view.MotionEvent;

import stickers.StickerIconEvent;

/** Delete icon: removes the current sticker when the finger is lifted from it. */
public class DeleteIconEvent implements StickerIconEvent {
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
