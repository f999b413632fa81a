/*
 * Runs DispatchTask under Robolectric in two modes, picked by its last constructor argument. In
 * kind 9 the task writes work progress through ProgressUpdater into a WorkDatabase, and the test
 * reads the WorkProgress table and the ProgressUpdater log back to check the result. In kind 17
 * the test goes through DispatchHolder.scheduleDelayedCallback and idles the main looper so the
 * delayed callback runs. The anonymous menu callbacks write into the shared seen list, and the
 * test checks what they wrote and in what order.
 */
package app.tasks;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;

import android.database.Cursor;
import android.view.MenuItem;
import androidx.work.impl.WorkDatabase;
import app.core.DispatchHolder;
import java.util.*;
import java.util.concurrent.ExecutionException;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import work.WorkData;
import workfutures.SettableResult;
import workutils.ProgressUpdater;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskJetpackTest {
    /**
     * Written by the callbacks of the menu test and compared as an ordered list, so both which
     * callbacks run and their order matter.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Gives null when no WorkProgress row exists for the id, which is how the test tells a skipped
     * update from a stored one; try-with-resources closes the cursor.
     */
    private static String progress(WorkDatabase db, UUID id) {
        try (Cursor c = db.db.rawQuery("SELECT progress FROM WorkProgress WHERE work_spec_id = ?", new String[]{id.toString()})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Runs a kind-9 task on the calling thread with the fixed data {k=v}. It returns the future,
     * so the caller sees a completed null value on success and an ExecutionException from get() on
     * failure.
     */
    private SettableResult update(WorkDatabase db, UUID id) {
        SettableResult result = new SettableResult();
        new DispatchTask(id, new WorkData(Map.of("k", "v")), result, new ProgressUpdater(db), 9).run();
        return result;
    }

    /**
     * Matches on the start of the message, so a message that carries more text after the checked
     * part still counts.
     */
    private boolean logged(String text) {
        return ShadowLog.getLogsForTag(ProgressUpdater.TAG).stream().anyMatch(l -> l.msg.startsWith(text));
    }

    @Test
    public void kind9StoresProgressOfRunningWorkOnly() throws Exception {
        WorkDatabase db = new WorkDatabase();
        UUID running = UUID.randomUUID(), enqueued = UUID.randomUUID();
        // The second column is the spec state: the test pairs 2 with the running id and 1 with the
        // enqueued id, and the log message checked below confirms that pairing.
        db.db.execSQL("INSERT INTO WorkSpec VALUES (?, 2)", new Object[]{running.toString()});
        db.db.execSQL("INSERT INTO WorkSpec VALUES (?, 1)", new Object[]{enqueued.toString()});
        assertNull(update(db, running).get());
        assertEquals("Data {k=v}", progress(db, running));
        // A spec that is not running still completes the future with null, so skipping is not a
        // failure; only the missing row and the log line show the skip.
        assertNull(update(db, enqueued).get());
        assertNull(progress(db, enqueued));
        assertTrue(logged("Ignoring setProgressAsync(...). WorkSpec (" + enqueued + ") is not in a RUNNING state."));
        // An id with no WorkSpec row fails the future, and get() wraps the IllegalStateException.
        ExecutionException e = assertThrows(ExecutionException.class, () -> update(db, UUID.randomUUID()).get());
        assertTrue(e.getCause() instanceof IllegalStateException);
        assertTrue(logged("Error updating Worker progress"));
        // Checks that the failing path does not leave a database transaction open.
        assertFalse(db.db.inTransaction());
    }

    @Test
    public void kind17OnLastMenuOpensOnlyEnabledSubmenus() {
        PopupHelper popup = new PopupHelper();
        MenuBuilder root = new MenuBuilder(), shown = new MenuBuilder();
        popup.entries.add(new PopupEntry(root));
        // The menu given to the holder, shown, is the second and final entry of the popup.
        popup.entries.add(new PopupEntry(shown));
        shown.presenter = new PresenterCallback() {
            public void onMenuClosed(MenuBuilder menu, boolean all) {
                seen.add("closed");
            }

            public boolean shouldCloseMenu(MenuBuilder sub) {
                seen.add("open " + ((SubMenuBuilder) sub).item.getTitle());
                return true;
            }
        };
        shown.callback = new MenuCallback() {
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return seen.add("selected " + item.getTitle());
            }

            public void onMenuModeChange(MenuBuilder menu) {
            }
        };
        MenuPosition item = new MenuPosition(RuntimeEnvironment.getApplication(), 1, "More");
        // Only item gets a submenu, whose parent is shown; plain has none.
        item.subMenu = new SubMenuBuilder(shown, item);
        MenuPosition plain = new MenuPosition(RuntimeEnvironment.getApplication(), 2, "Plain");
        DispatchHolder holder = new DispatchHolder(popup, 0);
        holder.scheduleDelayedCallback(shown, plain);
        // Idling 200 ms of main-looper time lets the delayed callback run; without it nothing
        // would reach seen.
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        item.setEnabled(false);
        holder.scheduleDelayedCallback(shown, item);
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        // Neither the item without a submenu nor the disabled item with one produced any callback.
        assertTrue(seen.isEmpty());
        item.setEnabled(true);
        holder.scheduleDelayedCallback(shown, item);
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        // The menu callback records the selection first, then the presenter is asked about the
        // submenu; onMenuClosed is never called, since "closed" is absent.
        assertEquals(List.of("selected More", "open More"), seen);
    }
}
