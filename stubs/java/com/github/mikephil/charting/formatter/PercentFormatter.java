// Stand-in for MPAndroidChart's PercentFormatter, written for this app; not the library itself.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/** Shows a pie value as its percentage with one decimal, e.g. "25.0 %". */
public class PercentFormatter implements IPieValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, float percent, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(percent) + " %";
    }
}
