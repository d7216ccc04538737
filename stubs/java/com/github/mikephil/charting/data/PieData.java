// Stand-in for MPAndroidChart's PieData, written for this app; not the library itself.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IPieValueFormatter;

public class PieData extends ChartData<PieDataSet> {

    private IPieValueFormatter mValueFormatter;

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public void setValueFormatter(IPieValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setValueTypeface(Typeface typeface) {
    }
}
