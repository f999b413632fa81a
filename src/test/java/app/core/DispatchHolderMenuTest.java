/*
 * Exercises DispatchHolder over several receivers in a Robolectric environment: a profile-install
 * broadcast, a menu presenter, a toolbar menu callback, a popup helper's hover delay and a
 * recycler layout manager. Each test builds the receiver first and wraps it with the
 * DispatchHolder constructor that takes that receiver and an int. It then calls the holder's
 * methods and checks the receiver's observable state. The menu tests share the log list, to which
 * recorder callbacks append one line per call, so each asserted list fixes both which callbacks
 * ran and their order.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.*;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.z_2;
import androidx.profileinstaller.ProfileInstallReceiver;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import java.util.*;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import recycler.LayoutManager;
import recycler.LayoutParamsRect;
import widget.MenuPresenter;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderMenuTest {
    Context ctx = RuntimeEnvironment.getApplication();
    List<String> log = new ArrayList<>();

    /**
     * Builds a presenter callback that logs "name closed all" on each close and "name open" on
     * each shouldCloseMenu query, and answers the query with open; tests compare the log against
     * an exact list, so an extra or missing call fails them.
     */
    PresenterCallback recorder(String name, boolean open) {
        return new PresenterCallback() {
            public void onMenuClosed(MenuBuilder m, boolean all) { log.add(name + " closed " + all); }
            public boolean shouldCloseMenu(MenuBuilder m) { log.add(name + " open"); return open; }
        };
    }

    @Test
    public void profileInstallResultIsLoggedAndReturned() {
        // Exported registration lets the ordered broadcast below reach the install receiver; the
        // final receiver reads the result code it set into a one-element array, because the
        // anonymous class cannot assign a local variable.
        ctx.registerReceiver(new ProfileInstallReceiver(), new IntentFilter("x.PROFILE"), Context.RECEIVER_EXPORTED);
        int[] code = {-1};
        ctx.sendOrderedBroadcast(new Intent("x.PROFILE"), null, new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { code[0] = getResultCode(); }
        }, null, 0, null, null);
        // Ordered broadcasts are delivered on the main looper, so neither receiver runs until the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        assertEquals(6, code[0]);
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ProfileInstaller").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("RESULT_BASELINE_PROFILE_NOT_FOUND", item.msg);
        assertNotNull(item.throwable);
        // Called directly rather than by broadcast, so its message becomes the second
        // ProfileInstaller log entry, after the error logged above.
        new DispatchHolder(0, true).onCompressedProfile();
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", ShadowLog.getLogsForTag("ProfileInstaller").get(1).msg);
    }

    @Test
    public void presenterCallbackClosesRootThenTellsCallback() {
        MenuBuilder root = new MenuBuilder();
        root.presenter = recorder("root", false);
        MenuPosition item = new MenuPosition(ctx, 1, "a");
        SubMenuBuilder sub = new SubMenuBuilder(new SubMenuBuilder(root, item), item);
        MenuPresenter p = new MenuPresenter();
        p.menu = root;
        DispatchHolder h = new DispatchHolder(p, 0);
        // With no callback on the presenter, closing root is expected to reach root's own
        // presenter (the first log line), and the submenu query answers false without logging.
        h.onMenuClosed(root, false);
        assertFalse(h.shouldCloseMenu(sub));
        p.callback = recorder("cb", true);
        // Once a callback is set, both closes go to it instead of to root's presenter, and each
        // passes its all flag through unchanged.
        h.onMenuClosed(sub, true);
        h.onMenuClosed(root, false);
        // Querying root answers false and logs nothing; only the submenu query reaches the
        // callback, which logs "cb open" and returns its true.
        assertFalse(h.shouldCloseMenu(root));
        assertTrue(h.shouldCloseMenu(sub));
        assertEquals(Arrays.asList("root closed false", "cb closed true", "cb closed false", "cb open"), log);
    }

    @Test
    public void toolbarMenuCallbackTellsFragmentsUnlessOverflowShows() {
        Toolbar toolbar = new Toolbar(ctx);
        MenuBuilder menu = new MenuBuilder();
        MenuItem item = new MenuPosition(ctx, 1, "a");
        DispatchHolder h = new DispatchHolder(toolbar, 0);
        // Without a j0 callback the selection is not handled and returns false, and the mode
        // change below logs nothing.
        assertFalse(h.onMenuItemSelected(menu, item));
        h.onMenuModeChange(menu);
        FragmentManager fm = new FragmentManager();
        fm.fragmentMenus.add(() -> log.add("fragments"));
        ((List) toolbar.b0.payload).add(new z_2(fm));
        toolbar.j0 = new MenuCallback() {
            public boolean onMenuItemSelected(MenuBuilder m, MenuItem i) { log.add("selected " + i.getTitle()); return true; }
            public void onMenuModeChange(MenuBuilder m) { log.add("mode"); }
        };
        assertTrue(h.onMenuItemSelected(menu, item));
        h.onMenuModeChange(menu);
        MenuPresenter overflow = new MenuPresenter();
        toolbar.s.L = overflow;
        // An overflow presenter that is not showing still lets the fragments be told; once
        // overflowShowing is true, only "mode" is logged, which is the last entry of the expected
        // list.
        h.onMenuModeChange(menu);
        overflow.overflowShowing = true;
        h.onMenuModeChange(menu);
        assertEquals(Arrays.asList("selected a", "fragments", "mode", "fragments", "mode", "mode"), log);
    }

    @Test
    public void hoverOpensSubmenuAfter200ms() {
        PopupHelper popup = new PopupHelper();
        MenuBuilder first = new MenuBuilder(), second = new MenuBuilder();
        first.presenter = recorder("first", true);
        second.presenter = new PresenterCallback() {
            public void onMenuClosed(MenuBuilder m, boolean all) { log.add("second closed " + all + " closing " + popup.closing); }
            public boolean shouldCloseMenu(MenuBuilder m) { return false; }
        };
        popup.entries.add(new PopupEntry(first));
        popup.entries.add(new PopupEntry(second));
        MenuPosition item = new MenuPosition(ctx, 1, "a");
        item.subMenu = new SubMenuBuilder(first, item);
        DispatchHolder h = new DispatchHolder(popup, 0);
        // Nothing may run at 199 ms; the callback fires once the clock reaches 200 ms.
        h.scheduleDelayedCallback(first, item);
        ShadowLooper.idleMainLooper(199, MILLISECONDS);
        assertEquals(0, log.size());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        // The entry after first (second) is closed with all false while popup.closing is true,
        // then first's presenter is queried; closing is expected to be false again afterwards.
        assertEquals(Arrays.asList("second closed false closing true", "first open"), log);
        assertFalse(popup.closing);
        h.scheduleDelayedCallback(first, item);
        // Neither a repeat request for first nor a request for a menu absent from entries adds to
        // the log within 500 ms, and a request cancelled before its delay also stays silent, so
        // the log keeps its two lines.
        h.scheduleDelayedCallback(new MenuBuilder(), item);
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        h.scheduleDelayedCallback(second, item);
        h.cancelScheduled(second, item);
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertEquals(2, log.size());
    }

    @Test
    public void recyclerBoundsIncludeInsetsAndMargins() {
        FrameLayout parent = new FrameLayout(ctx);
        parent.setPadding(0, 12, 0, 16);
        View child = new View(ctx);
        LayoutParamsRect lp = new LayoutParamsRect(10, 10);
        lp.topMargin = 4;
        lp.bottomMargin = 4;
        lp.decorInsets.set(0, 8, 0, 8);
        parent.addView(child);
        child.setLayoutParams(lp);
        // The child spans 100 to 200, so the expected top is 88 = 100 - 8 inset - 4 margin and the
        // expected bottom is 212 = 200 + 8 + 4.
        child.layout(0, 100, 10, 200);
        LayoutManager lm = new LayoutManager(parent);
        lm.height = 1000;
        DispatchHolder h = new DispatchHolder(lm, 0);
        assertSame(child, h.getChildAt(0));
        assertEquals(1, h.getChildCount());
        assertEquals(88, h.getViewTopMargin(child));
        assertEquals(212, h.getViewBottomMargin(child));
        assertEquals(984, h.getScrollRange());
    }
}
