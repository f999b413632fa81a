package calendar;

import pager.PagerAdapterBase;

import android.content.Context;

import com.bravivia.slimcalvesworkout.Views.CalendarGridView;

/**
 * Holds the shared calendar settings and context for the month pages.
 */
public final class CalendarPagerAdapter extends PagerAdapterBase {
    public final Context context;
    public final CalendarSettings settings;
    public CalendarGridView gridView;

    public CalendarPagerAdapter(Context ctx, CalendarSettings settings) {
        this.context = ctx;
        this.settings = settings;
        // Throws NullPointerException at construction when settings is null.
        settings.getClass();
    }
}
