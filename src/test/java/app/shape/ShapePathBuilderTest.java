/*
 * Checks that ShapePathBuilder builds a 100 x 60 path for all-rounded and all-cut corners of size
 * 10 that keeps its full bounds, drops the corner tips and reports four edges and four corners to
 * its listener.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapePath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShapePathBuilderTest {

    @Test
    public void roundedAndCutRectanglesKeepTheirBoundsAndLoseTheirCorners() {
        for (int family : new int[]{CornerFamily.ROUNDED, CornerFamily.CUT}) {
            ShapeAppearanceModel shape = ShapeAppearanceModel.builder().setAllCorners(family, 10).build();
            // Slot 0 counts edges and slot 1 counts corners; an array lets the anonymous listener
            // update them through a final reference.
            final int[] heard = new int[2];
            Path path = new Path();
            new ShapePathBuilder().buildPath(shape, 1, new RectF(0, 0, 100, 60), new ShapePathBuilder.PathListener() {
                @Override
                public void onEdgeAppended(ShapePath edge, Matrix transform, int edgeIndex) {
                    heard[0]++;
                }

                @Override
                public void onCornerAppended(ShapePath corner, Matrix transform, int cornerIndex) {
                    heard[1]++;
                }
            }, path);
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            assertEquals(new RectF(0, 0, 100, 60), bounds);
            Region region = new Region();
            region.setPath(path, new Region(0, 0, 100, 60));
            assertTrue(region.contains(50, 30));
            // Both corner kinds leave these points out: (1,1) is 12.7 from the arc centre (10,10)
            // and has x + y = 2, below the cut line x + y = 10; (98,58) is 11.3 from (90,50).
            assertFalse(region.contains(1, 1));
            assertFalse(region.contains(98, 58));
            // (10,1) is only 9 from (10,10) and has x + y = 11, so it stays inside.
            assertTrue(region.contains(10, 1));
            assertEquals(4, heard[0]);
            assertEquals(4, heard[1]);
        }
    }
}
