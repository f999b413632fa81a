// Stand-in for ViewPager.OnPageChangeListener.
package recycler;

public interface PageListener {
    void onPageSelected(int position);

    /**
     * Omits positionOffsetPixels, which ViewPager passes.
     */
    void onPageScrolled(int position, float positionOffset);

    void onScrollStateChanged(int state);
}
