package stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * Base of everything drawn by the sticker view. A sticker has its own size and a Matrix that
 * places it on the view; bounds, corners and hit-tests all go through that matrix.
 */
public abstract class Sticker {
    /**
     * Final and handed out by getMatrix, so changes to the returned Matrix move the sticker
     * directly. setMatrix copies the values in instead of keeping the argument.
     */
    private final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    // Corners in sticker coordinates: top-left, top-right, bottom-left, bottom-right.
    public float[] getBoundPoints() {
        float w = getWidth();
        float h = getHeight();
        // Pairs are x,y: indices 0-1 top-left, 2-3 top-right, 4-5 bottom-left, 6-7 bottom-right.
        return new float[]{0, 0, w, 0, 0, h, w, h};
    }

    // The same corners mapped through the matrix, i.e. where they are on the view.
    public float[] getMappedBoundPoints() {
        float[] points = getBoundPoints();
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        // Float halves keep odd sizes exact. For example, a width of 101 gives 50.5.
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    // True when the view point (x, y) lies on the sticker, taking rotation into account.
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A singular matrix, such as a zero scale, has no inverse. The sticker then contains no
        // point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Edges are inclusive. Example: a 100 x 50 sticker scaled by 2 about the origin maps view
        // (200, 100) back to (100, 50), which is a hit.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
