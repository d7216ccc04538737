// Stand-in for MPAndroidChart's ViewPortHandler, written for this app; not the library itself.
package com.github.mikephil.charting.utils;

/** State of a chart's drawing area, passed to value formatters. The stand-in charts keep none. */
public class ViewPortHandler {
}
