package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Receives both the raw value and its share of the total. With a total of 200, a value of 50 gets
 * a percent of 25.0.
 */
public interface IPieValueFormatter {

    /**
     *
     * @param value       value to be formatted
     * @param percent     percent (in %, range 0.0 - 100.0)
     * @param entry       the entry the value belongs to
     * @param dataSetIndex index value of the dataset
     * @param viewPortHandler provides information about the current chart state (scale, translation, ...)
     */
    String getFormattedValue(float value, float percent, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
