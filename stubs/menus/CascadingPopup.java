// Stand-in for AppCompat CascadingMenuPopup under its other name; menu.PopupHelper is the class.
package menus;

public class CascadingPopup {
    public boolean closing;
}
