// Stand-in for MPAndroidChart's YAxis, written for this app; not the library itself.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    /** The y axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT
    }
}
