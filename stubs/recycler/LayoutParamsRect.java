// Stand-in for RecyclerView.LayoutParams: margins plus the item decoration insets.
package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class LayoutParamsRect extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets = new Rect();

    public LayoutParamsRect(int width, int height) {
        super(width, height);
    }
}
