// Stand-in for AppCompat ActionMenuPresenter: its menu, its callback and whether its overflow popup is showing.
package widget;

import menu.MenuBuilder;
import menu.PresenterCallback;

public class MenuPresenter {
    public MenuBuilder menu;
    public PresenterCallback callback;
    public boolean overflowShowing;

    public boolean isOverflowShowing() {
        return overflowShowing;
    }
}
