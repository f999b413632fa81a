// Stand-in for the MenuProvider that FragmentManager registers with its host (a).
package androidx.fragment.app;

public class z_2 {
    public final FragmentManager a;

    public z_2(FragmentManager a) {
        this.a = a;
    }
}
