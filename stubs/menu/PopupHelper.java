// Stand-in for AppCompat CascadingMenuPopup: its main-thread handler and the menus shown, one entry per level.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class PopupHelper extends menus.CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<PopupEntry> entries = new ArrayList<>();
}
