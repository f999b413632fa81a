// Stand-in for AppCompat MenuItemHoverListener: hover entered and left on a menu item.
package widget;

import menu.MenuBuilder;
import menu.MenuPosition;

public interface MenuViewCallback {
    void scheduleDelayedCallback(MenuBuilder menu, MenuPosition item);

    void cancelScheduled(MenuBuilder menu, MenuPosition item);
}
