// Stand-in for the Zomato PhotoFilters library: a knot (x, y) of a tone curve, both in 0..255.
package com.zomato.photofilters.geometry;

public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
