package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker that draws a Drawable at its intrinsic size, placed by the sticker's matrix. */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        // save and restore keep this sticker's matrix from applying to anything drawn after it.
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // A drawable with no intrinsic size reports -1. Clamping makes that 0, so such a sticker
        // has an empty area and contains nothing.
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), 0);
    }

    @Override
    public int getHeight() {
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
    }
}
