// Stand-in for MPAndroidChart's PieEntry, written for this app; not the library itself.
package com.github.mikephil.charting.data;

/** One pie slice: its value (as y), its label and an optional object. */
public class PieEntry extends Entry {
    private final String label;
    private final Object data;

    public PieEntry(float value, String label, Object data) {
        super(0f, value);
        this.label = label;
        this.data = data;
    }

    public String getLabel() {
        return label;
    }
}
