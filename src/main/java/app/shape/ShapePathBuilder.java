/*
 * Builds the closed outline of a rectangle from a ShapeAppearanceModel. Each bounds corner gets a
 * corner piece, and neighbouring corner pieces are joined by side pieces whose length is the gap
 * between them. buildPath first places all four corner pieces and the frames for their sides. It
 * then walks clockwise from top-right, appending corner 0, side 0, corner 1 and so on into the
 * caller's path, and reports each piece to an optional PathListener. All scratch paths, points and
 * matrices live in fields and are reused, so one instance serves one build at a time.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;

/**
 * A helper to build path based on rect and corners info.
 */
public class ShapePathBuilder {

    /**
     * Listener notified about the edge and corner paths appended by the builder.
     */
    public interface PathListener {
        void onEdgeAppended(ShapePath edge, Matrix transform, int edgeIndex);

        void onCornerAppended(ShapePath corner, Matrix transform, int cornerIndex);
    }

    /**
     * Despite the name, each slot receives the path of one corner treatment, built in a local
     * frame by initEdge; slot 0 is top-right, then clockwise.
     */
    public final ShapePath[] edges = new ShapePath[4];
    /**
     * Places each corner piece by translating to its bounds corner and rotating by (index + 1) *
     * 90 degrees, so index 0 turns 90 and index 3 turns 360.
     */
    public final Matrix[] edgeMatrices = new Matrix[4];
    /**
     * Frames for the side pieces: each starts where the corner piece of the same index ends, with
     * that corner's rotation.
     */
    public final Matrix[] cornerMatrices = new Matrix[4];
    public final PointF cornerPoint = new PointF();
    /**
     * Collects side pieces that overlap a neighbouring corner; buildPath unions it into the
     * result, so it is rewound at the start of every build.
     */
    public final Path edgePath = new Path();
    public final Path rectPath = new Path();
    /**
     * Reused for every side piece and reset before each use; it is also the object the listener
     * receives in onCornerAppended.
     */
    public final ShapePath tempEdge = new ShapePath();
    public final float[] tempPoints = new float[2];
    public final float[] tempPoints2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path edgeTestPath = new Path();
    /**
     * When false, or below API 19, every side piece goes straight into the result path with no
     * overlap test.
     */
    public boolean interiorClipEnabled = true;

    /**
     * Bundles one call's arguments so the init and append steps can share them.
     */
    public static final class ShapeParams {
        public final ShapeAppearanceModel shapeAppearance;
        public final float interpolation;
        public final RectF bounds;
        public final PathListener listener;
        public final Path path;

        public ShapeParams(
                ShapeAppearanceModel shapeAppearance,
                float interpolation,
                RectF bounds,
                PathListener listener,
                Path path) {
            this.listener = listener;
            this.shapeAppearance = shapeAppearance;
            this.interpolation = interpolation;
            this.bounds = bounds;
            this.path = path;
        }
    }

    /**
     * Shared instance created on first access of this holder; since the builder keeps per-call
     * state in fields, callers sharing it must not build concurrently.
     */
    public static class InstanceHolder {
        public static final ShapePathBuilder instance = new ShapePathBuilder();
    }

    public ShapePathBuilder() {
        for (int i = 0; i < 4; i++) {
            edges[i] = new ShapePath();
            edgeMatrices[i] = new Matrix();
            cornerMatrices[i] = new Matrix();
        }
    }

    /**
     * Builds the shape path.  Geometry is collected into the provided path, if a
     * PathListener is provided, it will get notified about corners and sides operations.
     */
    public void buildPath(
            ShapeAppearanceModel shapeAppearance, float interpolation,
            RectF bounds, PathListener pathListener, Path path) {
        // Whatever the caller's path held is discarded; rewind keeps its allocated storage.
        path.rewind();

        edgePath.rewind();
        rectPath.rewind();
        rectPath.addRect(bounds, Path.Direction.CW);

        ShapeParams params = new ShapeParams(
                shapeAppearance, interpolation, bounds, pathListener, path);
        // All four corner pieces and frames must exist before anything is appended, because
        // appendCorner for index 3 reads corner 0.
        for (int index = 0; index < 4; index++) {
            // initCorner reads edges[index] and its matrix, so it must run after initEdge for the
            // same index.
            initEdge(params, index);
            initCorner(index);
        }
        for (int index = 0; index < 4; index++) {
            appendEdge(params, index);
            appendCorner(params, index);
        }
        path.close();
        edgePath.close();

        // Path.op needs API 19; on older releases edgePath stays empty anyway, because
        // appendCorner only fills it under the same check.
        if (Build.VERSION.SDK_INT >= 19 && !edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    public final void appendEdge(ShapeParams shapeParams, int index) {
        tempPoints[0] = edges[index].startX;
        tempPoints[1] = edges[index].startY;
        edgeMatrices[index].mapPoints(tempPoints);
        // Index 0 opens the contour; every later corner piece is joined by a straight line from
        // where the previous side ended.
        if (index == 0) {
            shapeParams.path.moveTo(tempPoints[0], tempPoints[1]);
        } else {
            shapeParams.path.lineTo(tempPoints[0], tempPoints[1]);
        }
        edges[index].applyToPath(edgeMatrices[index], shapeParams.path);
        PathListener pathListener = shapeParams.listener;
        if (pathListener != null) {
            pathListener.onEdgeAppended(edges[index], edgeMatrices[index], index);
        }
    }

    public final void appendCorner(ShapeParams shapeParams, int index) {
        // Index 3 wraps to 0, so the last side runs from top-left back to top-right.
        int nextIndex = (index + 1) % 4;

        tempPoints[0] = edges[index].endX;
        tempPoints[1] = edges[index].endY;
        edgeMatrices[index].mapPoints(tempPoints);

        tempPoints2[0] = edges[nextIndex].startX;
        tempPoints2[1] = edges[nextIndex].startY;
        edgeMatrices[nextIndex].mapPoints(tempPoints2);
        // Side length is the straight distance from the end of this corner piece to the start of
        // the next, less 0.001 and never negative. For example, mapped points (100, 10) and (100,
        // 40) give 30 - 0.001 = 29.999.
        float cornerSize = Math.max(
                (float) Math.hypot(
                        tempPoints[0] - tempPoints2[0],
                        tempPoints[1] - tempPoints2[1]) - 0.001f,
                0);
        // In that example with bounds spanning 0 to 50 in y, centerY is 25, so the offset for
        // index 0 is |25 - 10| = 15.
        float centerOffset = getCenterOffset(shapeParams.bounds, index);

        tempEdge.reset(0, 0, 270, 0);
        // Index 0 takes the right edge treatment, 1 the bottom, 2 the left and 3 the top, matching
        // the side that runs from corner index to corner index + 1.
        ShapeAppearanceModel shapeAppearance = shapeParams.shapeAppearance;
        (index != 1 ? index != 2 ? index != 3 ? shapeAppearance.getRightEdge() : shapeAppearance.getTopEdge() : shapeAppearance.getLeftEdge() : shapeAppearance.getBottomEdge()).getEdgePath(
                cornerSize, centerOffset, shapeParams.interpolation, tempEdge);

        cornerPath.reset();
        tempEdge.applyToPath(cornerMatrices[index], cornerPath);
        // A side piece that overlaps either neighbouring corner goes into edgePath rather than the
        // result path; otherwise it is drawn in sequence.
        if (interiorClipEnabled && Build.VERSION.SDK_INT >= 19) {
            if (intersectsEdge(cornerPath, index) || intersectsEdge(cornerPath, nextIndex)) {
                cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);

                tempPoints[0] = tempEdge.startX;
                tempPoints[1] = tempEdge.startY;
                cornerMatrices[index].mapPoints(tempPoints);

                // moveTo starts a separate contour, so this side is not joined to other pieces in
                // edgePath.
                edgePath.moveTo(tempPoints[0], tempPoints[1]);
                tempEdge.applyToPath(cornerMatrices[index], edgePath);
            } else {
                tempEdge.applyToPath(cornerMatrices[index], shapeParams.path);
            }
        } else {
            tempEdge.applyToPath(cornerMatrices[index], shapeParams.path);
        }
        PathListener pathListener = shapeParams.listener;
        if (pathListener != null) {
            // The listener gets the shared tempEdge, which is reset for the next side, so it must
            // copy anything it keeps.
            pathListener.onCornerAppended(tempEdge, cornerMatrices[index], index);
        }
    }

    /**
     * Index 0 uses the top-right corner, 1 bottom-right, 2 bottom-left and 3 top-left.
     */
    public final void initEdge(ShapeParams shapeParams, int index) {
        CornerTreatment corner;
        switch (index) {
            case 1:
                corner = shapeParams.shapeAppearance.getBottomRightCorner();
                break;
            case 2:
                corner = shapeParams.shapeAppearance.getBottomLeftCorner();
                break;
            case 3:
                corner = shapeParams.shapeAppearance.getTopLeftCorner();
                break;
            default:
                corner = shapeParams.shapeAppearance.getTopRightCorner();
                break;
        }
        float angle;
        ShapePath edge = edges[index];
        float interpolation = shapeParams.interpolation;
        RectF bounds = shapeParams.bounds;
        CornerSize size = getCornerSizeProvider(shapeParams, index);
        // The corner piece is built with a 90-degree turn and a size resolved against the full
        // bounds.
        corner.getCornerPath(edge, 90, interpolation, size.getCornerSize(bounds));
        angle = (index + 1) * 90;

        edgeMatrices[index].reset();
        switch (index) {
            case 1:
                cornerPoint.set(bounds.right, bounds.bottom);
                break;
            case 2:
                cornerPoint.set(bounds.left, bounds.bottom);
                break;
            case 3:
                cornerPoint.set(bounds.left, bounds.top);
                break;
            default:
                cornerPoint.set(bounds.right, bounds.top);
                break;
        }
        // setTranslate followed by preRotate rotates points in the local frame first, then moves
        // them to the corner.
        edgeMatrices[index].setTranslate(cornerPoint.x, cornerPoint.y);
        edgeMatrices[index].preRotate(angle);
    }

    public final void initCorner(int index) {
        tempPoints[0] = edges[index].endX;
        tempPoints[1] = edges[index].endY;
        edgeMatrices[index].mapPoints(tempPoints);
        float angle = (index + 1) * 90;
        cornerMatrices[index].reset();
        // The side frame's origin is the mapped end of the corner piece, so the side starts
        // exactly where the corner ends.
        cornerMatrices[index].setTranslate(
                tempPoints[0],
                tempPoints[1]);
        cornerMatrices[index].preRotate(angle);
    }

    public final float getCenterOffset(RectF bounds, int index) {
        tempPoints[0] = edges[index].endX;
        tempPoints[1] = edges[index].endY;
        edgeMatrices[index].mapPoints(tempPoints);

        // Sides 1 and 3 run horizontally, so the offset is measured along x; sides 0 and 2 are
        // measured along y.
        return index == 1 || index == 3
                ? Math.abs(bounds.centerX() - tempPoints[0])
                : Math.abs(bounds.centerY() - tempPoints[1]);
    }

    /**
     * Index 0 uses the top-right corner size, 1 bottom-right, 2 bottom-left and 3 top-left.
     */
    private CornerSize getCornerSizeProvider(ShapeParams shapeParams, int index) {
        switch (index) {
            case 1:
                return shapeParams.shapeAppearance.getBottomRightCornerSize();
            case 2:
                return shapeParams.shapeAppearance.getBottomLeftCornerSize();
            case 3:
                return shapeParams.shapeAppearance.getTopLeftCornerSize();
            default:
                return shapeParams.shapeAppearance.getTopRightCornerSize();
        }
    }

    /**
     * Checks whether the given path intersects the edge at the given index.
     */
    public final boolean intersectsEdge(Path cornerPath, int index) {
        edgeTestPath.reset();
        edges[index].applyToPath(edgeMatrices[index], edgeTestPath);
        RectF bounds = new RectF();
        cornerPath.computeBounds(bounds, true);
        edgeTestPath.computeBounds(bounds, true);
        // The INTERSECT result is written into cornerPath itself, so afterwards the caller's path
        // holds only the overlap.
        cornerPath.op(edgeTestPath, Path.Op.INTERSECT);
        cornerPath.computeBounds(bounds, true);

        // A non-empty bounding box of the overlap counts as an intersection.
        return !bounds.isEmpty() || (bounds.width() > 1 && bounds.height() > 1);
    }

}
