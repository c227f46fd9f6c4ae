package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A control icon shown at one corner of the current sticker. The sticker view sets its centre
 * (x, y) before drawing and hit-testing; the icon draws itself in a circle of the given radius.
 */
public class BitmapStickerIcon extends DrawableSticker {
    // Positions: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
    public static final int LEFT_TOP = 0;
    /**
     * Radius in view pixels. draw and contains both use it, so the drawn square and the hit circle
     * always match in size.
     */
    public static final float DEFAULT_RADIUS = 30f;

    /**
     * Corner index (0 to 3) as listed above. The icon never reads it itself.
     */
    private final int position;
    private float x;
    private float y;
    private float radius = DEFAULT_RADIUS;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int position) {
        super(drawable);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    // The icon ignores its matrix and fills the square around its circle.
    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With no drawable nothing is drawn, but contains still reports hits on the circle.
        if (drawable == null) {
            return;
        }
        // Example: centre (100, 50), radius 30 gives bounds (70, 20) to (130, 80). Rounding makes
        // them whole pixels.
        drawable.setBounds(Math.round(x - radius), Math.round(y - radius),
                Math.round(x + radius), Math.round(y + radius));
        drawable.draw(canvas);
    }

    // Hit-test against the icon's circle.
    @Override
    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        // Squared distances avoid a square root. A point exactly on the circle counts as a hit.
        return dx * dx + dy * dy <= radius * radius;
    }
}
