// Stand-in for the Zomato PhotoFilters library: maps channel values through tone curves, each a
// natural cubic spline through its knots; the rgb curve applies to all three channels first,
// then each channel's own curve. A null knot array leaves that curve out.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;

import java.util.Arrays;
import java.util.Comparator;

public class ToneCurveSubFilter extends PixelSubFilter {
    private final int[] rgbCurve;
    private final int[] redCurve;
    private final int[] greenCurve;
    private final int[] blueCurve;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        this.rgbCurve = buildCurve(rgbKnots);
        this.redCurve = buildCurve(redKnots);
        this.greenCurve = buildCurve(greenKnots);
        this.blueCurve = buildCurve(blueKnots);
    }

    @Override
    protected int filterPixel(int p, int x, int y, int width, int height) {
        return rgb(redCurve[rgbCurve[(p >> 16) & 0xff]], greenCurve[rgbCurve[(p >> 8) & 0xff]],
                blueCurve[rgbCurve[p & 0xff]]);
    }

    /** Builds a 256-entry lookup table; null or empty knots give the identity. */
    private static int[] buildCurve(Point[] knots) {
        int[] curve = new int[256];
        if (knots == null || knots.length == 0) {
            for (int i = 0; i < 256; i++) {
                curve[i] = i;
            }
            return curve;
        }
        Point[] sorted = knots.clone();
        Arrays.sort(sorted, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                return Float.compare(a.x, b.x);
            }
        });
        int n = sorted.length;
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = sorted[i].x;
            ys[i] = sorted[i].y;
        }
        float[] m = secondDerivatives(xs, ys);
        int segment = 0;
        for (int i = 0; i < 256; i++) {
            float value;
            if (i <= xs[0]) {
                value = ys[0];
            } else if (i >= xs[n - 1]) {
                value = ys[n - 1];
            } else {
                while (i > xs[segment + 1]) {
                    segment++;
                }
                float h = xs[segment + 1] - xs[segment];
                float a = (xs[segment + 1] - i) / h;
                float b = (i - xs[segment]) / h;
                value = a * ys[segment] + b * ys[segment + 1]
                        + ((a * a * a - a) * m[segment] + (b * b * b - b) * m[segment + 1]) * h * h / 6;
            }
            curve[i] = Math.max(0, Math.min(255, Math.round(value)));
        }
        return curve;
    }

    /** Solves for the second derivatives of the natural cubic spline (zero at both ends). */
    private static float[] secondDerivatives(float[] xs, float[] ys) {
        int n = xs.length;
        float[] m = new float[n];
        if (n < 3) {
            return m;
        }
        // Tridiagonal system for m[1..n-2], solved with the Thomas algorithm.
        float[] diag = new float[n];
        float[] rhs = new float[n];
        for (int i = 1; i < n - 1; i++) {
            float h0 = xs[i] - xs[i - 1];
            float h1 = xs[i + 1] - xs[i];
            diag[i] = 2 * (h0 + h1);
            rhs[i] = 6 * ((ys[i + 1] - ys[i]) / h1 - (ys[i] - ys[i - 1]) / h0);
            if (i > 1) {
                float w = h0 / diag[i - 1];
                diag[i] -= w * h0;
                rhs[i] -= w * rhs[i - 1];
            }
        }
        for (int i = n - 2; i >= 1; i--) {
            float h1 = xs[i + 1] - xs[i];
            m[i] = (rhs[i] - h1 * m[i + 1]) / diag[i];
        }
        return m;
    }
}
