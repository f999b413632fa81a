// Stand-in for the calendar's ViewPager: shows one page of its adapter at a time and reports page changes.
package pager;

import android.content.Context;
import android.widget.FrameLayout;

public class CalendarPager extends FrameLayout {
    public PagerAdapterBase adapter;
    public OnMonthChangeListener listener;
    private int currentItem = -1;

    public CalendarPager(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (item < 0 || item >= adapter.getCount() || item == currentItem) {
            return;
        }
        currentItem = item;
        removeAllViews();
        addView(adapter.instantiateItem(this, item));
        listener.onMonthScrolled(item);
    }
}
