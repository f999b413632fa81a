// Stand-in for AppCompat MenuBuilder under its other name; menu.MenuBuilder is the class.
package menus;

import android.view.MenuItem;

public abstract class MenuController {
    public abstract boolean performItemAction(MenuItem item, Object presenter, int flags);
}
