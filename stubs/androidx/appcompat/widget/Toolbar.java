// Stand-in for AndroidX Toolbar: the platform Toolbar, so setSupportActionBar can install it; j0, s and b0 are its menu callback, menu view and menu host.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.core.DispatchHolder;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuCallback;

import widget.ActionMenuView;

public class Toolbar extends android.widget.Toolbar {
    public MenuCallback j0;
    public final ActionMenuView s = new ActionMenuView();
    public final DispatchHolder b0 = new DispatchHolder(new CopyOnWriteArrayList<androidx.fragment.app.z_2>(), 0);

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
