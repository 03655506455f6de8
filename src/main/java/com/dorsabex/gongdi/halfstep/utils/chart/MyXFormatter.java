/*
 * Maps x-axis values to labels by position in the list it was given. The list is kept by
 * reference, so later edits to that list change the labels.
 */
package com.dorsabex.gongdi.halfstep.utils.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Labels axis value i with the i-th name; values outside the list get no label.
 */
public class MyXFormatter implements IAxisValueFormatter {

    private final List<String> mValues;

    public MyXFormatter(List<String> values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Rounding makes 2.4 show label 2 and 2.6 show label 3.
        int index = Math.round(value);
        if (index < 0 || index >= mValues.size()) {
            return "";
        }
        return mValues.get(index);
    }
}
