// Stand-in for AppCompat CascadingMenuPopup.CascadingMenuInfo; the same object as menus.SubmenuEntry.
package menu;

public class PopupEntry extends menus.SubmenuEntry {
    public PopupEntry(MenuBuilder menu) {
        super(menu);
    }
}
