// Stand-in for R8-merged library statics in Glide's package; J is the calendar's DayColorsUtils.setDayColors, A is AndroidAsync HeaderParser.parseSeconds.
package com.bumptech.glide;

import android.widget.TextView;

public final class e {
    public static void J(TextView view, int textColor, int typefaceStyle, int backgroundRes) {
        view.setTypeface(null, typefaceStyle);
        view.setTextColor(textColor);
        view.setBackgroundResource(backgroundRes);
    }

    public static int A(String seconds) {
        try {
            return (int) Math.min(Math.max(Long.parseLong(seconds), 0), Integer.MAX_VALUE);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
