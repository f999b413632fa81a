// Stand-in for AndroidX FragmentManager as the menu host uses it: s() tells its fragments to prepare their options menus.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentManager {
    public final ArrayList<Runnable> fragmentMenus = new ArrayList<>();

    public void s() {
        for (Runnable prepare : fragmentMenus) {
            prepare.run();
        }
    }
}
