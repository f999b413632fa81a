// Stand-in for AndroidX RecyclerView: a scrolling list that creates and binds one view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout list;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    public void setLayoutManager(LayoutManager layout) {
        // Only a LinearLayoutManager is accepted here, and any other manager fails the cast.
        list.setOrientation(((LinearLayoutManager) layout).orientation);
    }

    public void setAdapter(Adapter adapter) {
        adapter.list = list;
        adapter.notifyDataSetChanged();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private ViewGroup list;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (list == null) return;
            list.removeAllViews();
            for (int i = 0; i < getItemCount(); i++) {
                // Each change builds a new holder with view type 0 for every item; AndroidX
                // recycles holders and asks getItemViewType.
                final VH holder = onCreateViewHolder(list, 0);
                onBindViewHolder(holder, i);
                list.addView(holder.itemView);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
