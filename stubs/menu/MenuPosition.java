// Stand-in for AppCompat MenuItemImpl: the platform's plain menu item, with a submenu.
package menu;

import android.content.Context;

import com.android.internal.view.menu.ActionMenuItem;

public class MenuPosition extends ActionMenuItem {
    public SubMenuBuilder subMenu;

    public MenuPosition(Context context, int id, CharSequence title) {
        super(context, 0, id, 0, 0, title);
    }

    @Override
    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
