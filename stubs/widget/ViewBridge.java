// Stand-in for RecyclerView ViewBoundsCheck.Callback: child views and the parent's and children's edges.
package widget;

import android.view.View;

public interface ViewBridge {
    View getChildAt(int index);

    int getChildCount();

    int getViewTopMargin(View view);

    int getViewBottomMargin(View view);

    int getScrollRange();
}
