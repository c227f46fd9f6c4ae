package photo.music.video.memory.photo.maker.callerid.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import stickers.BitmapStickerIcon;
import stickers.Sticker;

/**
 * Draws stickers over its children. When not locked, the current sticker gets a border and the
 * control icons at its corners, and stickers can be dragged, zoomed/rotated and removed.
 */
public class StickerView extends FrameLayout {
    // Set while the picture is saved: no border, no icons, no touch handling.
    public boolean locked;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;

    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private float downX;
    private float downY;
    private PointF downCenter = new PointF();
    private float downDistance;
    private float downRotation;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1f, density));
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        for (BitmapStickerIcon icon : this.icons) {
            icon.setRadius(iconRadius);
        }
        invalidate();
    }

    // Centres the sticker, scales it to fit about half the view and makes it current.
    public void addSticker(Sticker sticker) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float w = Math.max(1, sticker.getWidth());
        float h = Math.max(1, sticker.getHeight());
        Matrix matrix = new Matrix();
        if (viewWidth > 0 && viewHeight > 0) {
            float scale = Math.min(viewWidth / 2f / w, viewHeight / 2f / h);
            matrix.postTranslate((viewWidth - w) / 2f, (viewHeight - h) / 2f);
            matrix.postScale(scale, scale, viewWidth / 2f, viewHeight / 2f);
        }
        sticker.setMatrix(matrix);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public boolean removeCurrentSticker() {
        if (currentSticker == null) {
            return false;
        }
        stickers.remove(currentSticker);
        currentSticker = null;
        currentIcon = null;
        invalidate();
        return true;
    }

    // Scales and rotates the current sticker about its centre, relative to the matrix at down:
    // scale = distance(finger, centre) / distance at down, rotation = change of the angle.
    public void zoomCurrentSticker(MotionEvent event) {
        if (currentSticker == null || downDistance == 0) {
            return;
        }
        float distance = distance(downCenter, event.getX(), event.getY());
        float rotation = rotation(downCenter, event.getX(), event.getY());
        float scale = distance / downDistance;
        Matrix matrix = new Matrix(downMatrix);
        matrix.postScale(scale, scale, downCenter.x, downCenter.y);
        matrix.postRotate(rotation - downRotation, downCenter.x, downCenter.y);
        currentSticker.setMatrix(matrix);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] p = currentSticker.getMappedBoundPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
        placeIcons(p);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Take the gesture from the children when it starts on an icon or a sticker.
        if (!locked && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(event.getX(), event.getY()) != null
                    || findSticker(event.getX(), event.getY()) != null;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    currentSticker = findSticker(x, y);
                }
                if (currentSticker != null) {
                    downMatrix.set(currentSticker.getMatrix());
                    downCenter = currentSticker.getMappedCenterPoint();
                    downDistance = distance(downCenter, x, y);
                    downRotation = rotation(downCenter, x, y);
                }
                if (currentIcon != null && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onActionDown(this, event);
                }
                invalidate();
                return currentSticker != null;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    if (currentIcon.getIconEvent() != null) {
                        currentIcon.getIconEvent().onActionMove(this, event);
                    }
                } else if (currentSticker != null) {
                    Matrix matrix = new Matrix(downMatrix);
                    matrix.postTranslate(x - downX, y - downY);
                    currentSticker.setMatrix(matrix);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    BitmapStickerIcon icon = currentIcon;
                    currentIcon = null;
                    if (icon.getIconEvent() != null) {
                        icon.getIconEvent().onActionUp(this, event);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentIcon = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    // Icon of the current sticker under (x, y), or null.
    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        placeIcons(currentSticker.getMappedBoundPoints());
        for (BitmapStickerIcon icon : icons) {
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    // Topmost sticker under (x, y), or null.
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    // Moves each icon to its corner of the mapped bound points (tl, tr, bl, br).
    private void placeIcons(float[] points) {
        for (BitmapStickerIcon icon : icons) {
            int corner = icon.getPosition();
            if (corner < 0 || corner > 3) {
                corner = BitmapStickerIcon.LEFT_TOP;
            }
            icon.setX(points[corner * 2]);
            icon.setY(points[corner * 2 + 1]);
        }
    }

    private static float distance(PointF center, float x, float y) {
        return (float) Math.hypot(x - center.x, y - center.y);
    }

    private static float rotation(PointF center, float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x));
    }
}
