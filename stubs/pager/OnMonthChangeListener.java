// Stand-in for ViewPager.OnPageChangeListener.onPageSelected: told the new page of a CalendarPager.
package pager;

public interface OnMonthChangeListener {
    void onMonthScrolled(int position);
}
