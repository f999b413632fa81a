// Stand-in for AppCompat CascadingMenuPopup.CascadingMenuInfo: the menu shown by one cascade level.
package menus;

import menu.MenuBuilder;

public class SubmenuEntry {
    public final MenuBuilder menu;

    public SubmenuEntry(MenuBuilder menu) {
        this.menu = menu;
    }
}
