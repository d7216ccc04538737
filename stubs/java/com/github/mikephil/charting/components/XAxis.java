// Stand-in for MPAndroidChart's XAxis, written for this app; not the library itself.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
