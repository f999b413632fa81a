// Stand-in for AndroidX PagerAdapter: the page count and the page views a CalendarPager shows.
package pager;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapterBase {
    public abstract int getCount();

    public abstract View instantiateItem(ViewGroup container, int position);
}
