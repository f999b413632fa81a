// Stand-in for RecyclerView.LayoutManager's view of its RecyclerView: children, padding and laid-out height.
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class LayoutManager {
    private final ViewGroup parent;
    public int height;

    public LayoutManager(ViewGroup parent) {
        this.parent = parent;
    }

    /**
     * Raw children here; RecyclerView's version skips hidden (animating) children.
     */
    public View getChildAt(int index) {
        return parent.getChildAt(index);
    }

    public int getChildCount() {
        return parent.getChildCount();
    }

    public int getPaddingTop() {
        return parent.getPaddingTop();
    }

    public int getPaddingBottom() {
        return parent.getPaddingBottom();
    }
}
