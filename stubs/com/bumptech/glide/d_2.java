// Stand-in for R8-merged library statics in Glide's package; n is the calendar's DateUtils.getMonthAndYearDate.
package com.bumptech.glide;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class d_2 {
    public static String n(Context context, Calendar calendar) {
        return new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(calendar.getTime());
    }
}
