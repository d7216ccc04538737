// Stand-in for MPAndroidChart's Description, written for this app; not the library itself.
package com.github.mikephil.charting.components;

/** The chart's description text. */
public class Description extends ComponentBase {
}
