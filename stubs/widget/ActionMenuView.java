// Stand-in for AppCompat ActionMenuView as the Toolbar holds it: its presenter (L).
package widget;

public class ActionMenuView {
    public MenuPresenter L;
}
