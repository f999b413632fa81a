package com.bravivia.slimcalvesworkout.Views;

import android.content.Context;
import android.widget.GridView;

public class CalendarGridView extends GridView {
    public CalendarGridView(Context context) {
        super(context);
        setNumColumns(7);
    }

    // Measured at full height so all six weeks show without scrolling.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
