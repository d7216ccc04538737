// Stand-in for MPAndroidChart's Entry, written for this app; not the library itself.
package com.github.mikephil.charting.data;

/** One value of a chart: its x and y. */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
