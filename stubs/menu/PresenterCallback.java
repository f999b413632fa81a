// Stand-in for AppCompat MenuPresenter.Callback: told when a menu closes; shouldCloseMenu is onOpenSubMenu.
package menu;

public interface PresenterCallback {
    void onMenuClosed(MenuBuilder menu, boolean closeAll);

    boolean shouldCloseMenu(MenuBuilder subMenu);
}
