// Stand-in for MPAndroidChart's DataSet, written for this app; not the library itself.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** A labelled series of entries. */
public abstract class DataSet<T extends Entry> {
    private List<T> mValues;
    private final String mLabel;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
    }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<T>() : values;
    }

    public List<T> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    /** The first entry whose x equals {@code x}, or null. */
    public T getEntryForX(float x) {
        for (T entry : mValues) {
            if (entry.getX() == x) {
                return entry;
            }
        }
        return null;
    }
}
