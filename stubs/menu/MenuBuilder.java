// Stand-in for AppCompat MenuBuilder: performs items (opening their submenus) and closes through its presenter callback.
package menu;

import android.view.MenuItem;

public class MenuBuilder extends menus.MenuController {
    public MenuCallback callback;
    public PresenterCallback presenter;

    public MenuBuilder getRootMenu() {
        return this;
    }

    /**
     * Unlike AppCompat, an invoked item with no submenu does not close the menu here.
     */
    public void close(boolean closeAll) {
        if (presenter != null) {
            presenter.onMenuClosed(this, closeAll);
        }
    }

    @Override
    public boolean performItemAction(MenuItem item, Object preferredPresenter, int flags) {
        boolean invoked = item.isEnabled() && callback != null && callback.onMenuItemSelected(this, item);
        SubMenuBuilder subMenu = ((MenuPosition) item).subMenu;
        if (subMenu != null) {
            if ((flags & 4) == 0) {
                close(false);
            }
            invoked |= presenter != null && presenter.shouldCloseMenu(subMenu);
            if (!invoked) {
                close(true);
            }
        }
        return invoked;
    }
}
