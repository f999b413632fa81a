/*
 * Runs the measurement-related kinds of DispatchTask (2, 3, 4, 6, 7) against a MeasurementRuntime
 * on the main looper. A fake MeasurementService is set on the runtime's service connector, and its
 * answers are derived from its inputs so each result can be traced. The fields fail and crash
 * switch it between success, RemoteException and a runtime exception. Results arrive through
 * received (via the receiver), an AtomicReference or an EventDispatcher queue, and log lines under
 * the "FA" tag show which failure path ran. Several kinds only work after rt.start() or after a
 * service is attached, and the tests check both sides.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.*;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import measurement.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskMeasurementTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final MeasurementRuntime rt = new MeasurementRuntime(ctx, Looper.getMainLooper());
    /**
     * Each Bundle delivered to receiver is added here in order, so received.get(n) is the outcome
     * of the n-th delivery.
     */
    private final List<Bundle> received = new ArrayList<>();
    private final W_2 receiver = received::add;
    private final EventParcel ev = new EventParcel("e", new Bundle(), "app", 0);
    private boolean fail;
    private RuntimeException crash;

    /**
     * Results are built from the inputs: bundleEvent for event "e" with "app" gives the bytes of
     * "eapp", and query("a", "b", md) gives "ab" plus the app id.
     */
    private final MeasurementService service = new MeasurementService() {
        public Object getTriggerUris(AppMetadata md, Bundle b) throws RemoteException {
            if (fail) throw new RemoteException("down");
            return "uris:" + md.appId;
        }

        public byte[] bundleEvent(EventParcel e, String s) throws RemoteException {
            // crash is checked before fail, so a set crash wins even when fail is also true.
            if (crash != null) throw crash;
            if (fail) throw new RemoteException("down");
            return (e.name + s).getBytes();
        }

        public Bundle query(String a, String b, AppMetadata md) {
            Bundle r = new Bundle();
            r.putString("q", a + b + md.appId);
            return r;
        }
    };

    private boolean logged(String text) {
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith(text));
    }

    @Test
    public void kind2BundlesEventThroughKind5() {
        rt.start();
        DispatchTask task = new DispatchTask(receiver, ev, "app", new AppMeasurementDynamiteService(rt), 2);
        task.run();
        // With no suitable services package installed, the task logs and still delivers a bundle,
        // holding an empty byte array under "r".
        assertTrue(logged("Not bundling data. Service unavailable or out of date"));
        assertArrayEquals(new byte[0], received.get(0).getByteArray("r"));

        // Once this package is installed, the task tries to send; no service is attached yet, so
        // the send fails and "r" is null.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.setLongVersionCode(12451000);
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        shadowOf(ctx.getPackageManager()).installPackage(gms);
        task.run();
        assertTrue(logged("Discarding data. Failed to send event to service to bundle"));
        assertNull(received.get(1).getByteArray("r"));
        // With the fake attached, the delivered bytes are event name plus the string argument, "e"
        // + "app".
        rt.getServiceConnector().service = service;
        task.run();
        assertEquals("eapp", new String(received.get(2).getByteArray("r")));
        fail = true;
        task.run();
        assertTrue(logged("Failed to send event to the service to bundle: android.os.RemoteException: down"));
        assertNull(received.get(3).getByteArray("r"));
        // The runtime exception escapes run, yet received grows to 5, so a fifth bundle was still
        // delivered on that run.
        crash = new IllegalStateException();
        assertThrows(IllegalStateException.class, task::run);
        assertEquals(5, received.size());
    }

    @Test
    public void kind3QueriesWithAppMetadataOnlyWhenStarted() {
        rt.getServiceConnector().service = service;
        AtomicReference<Object> ref = new AtomicReference<>();
        DispatchTask task = new DispatchTask(ref, "a", "b", new RuntimeComponent(rt), 3);
        // Before rt.start() the task throws with "Not initialized" instead of querying.
        assertEquals("Not initialized", assertThrows(IllegalStateException.class, task::run).getMessage());
        rt.start();
        task.run();
        // The result ends with the context's package name, showing that the task fills the app
        // metadata from the running context.
        assertEquals("ab" + ctx.getPackageName(), ((Bundle) ref.get()).getString("q"));
    }

    @Test
    public void kind4GetsTriggerUrisAndAlwaysWakesWaiter() throws Exception {
        // ref holds the result and also serves as the monitor that the task must notify; "old"
        // proves that the not-connected path leaves the value alone.
        AtomicReference<Object> ref = new AtomicReference<>("old");
        AppMetadata md = new AppMetadata("app");
        DispatchTask task = new DispatchTask(ref, md, new Bundle(), rt.getServiceConnector(), 4);
        // whileWaiting fails unless the task notifies ref's monitor, so each path below, failures
        // included, must wake the waiter.
        whileWaiting(ref, task);
        assertEquals("old", ref.get());
        assertTrue(logged("Failed to get trigger URIs; not connected to service"));
        rt.getServiceConnector().service = service;
        whileWaiting(ref, task);
        assertEquals("uris:app", ref.get());
        fail = true;
        whileWaiting(ref, task);
        assertTrue(logged("Failed to get trigger URIs; remote exception"));
        DispatchTask noMetadata = new DispatchTask(ref, null, null, rt.getServiceConnector(), 4);
        // Even when the task throws NullPointerException on null metadata, the waiter is still
        // woken.
        whileWaiting(ref, () -> assertThrows(NullPointerException.class, noMetadata::run));
    }

    /**
     * The latch is counted down while the waiter holds the monitor, and wait() releases the
     * monitor, so r can then lock it and notify. The waiter leaves only when notified or
     * interrupted, so if r never notifies, the thread is still alive after the 10-second join and
     * the final assertion fails.
     */
    private static void whileWaiting(Object lock, Runnable r) throws Exception {
        CountDownLatch in = new CountDownLatch(1);
        Thread waiter = new Thread(() -> {
            synchronized (lock) {
                in.countDown();
                try {
                    lock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        });
        waiter.start();
        in.await();
        r.run();
        waiter.join(10000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void kind6QueriesPayload() {
        rt.start();
        AppMeasurementDynamiteService svc = new AppMeasurementDynamiteService(rt);
        // With no service attached, kind 6 delivers an empty bundle instead of failing.
        new DispatchTask(receiver, "a", "b", svc, 6).run();
        assertTrue(received.get(0).isEmpty());
        rt.getServiceConnector().service = service;
        new DispatchTask(receiver, "a", "b", svc, 6).run();
        assertEquals("ab" + ctx.getPackageName(), received.get(1).getString("q"));
    }

    @Test
    public void kind7SendsValidEventsOnly() {
        EventDispatcher dispatcher = new EventDispatcher();
        Bundle params = new Bundle();
        // Kind 7 queues a pair of app id and event: the event keeps the given name, has origin
        // "auto" and holds the same params instance.
        new DispatchTask("app1", "level_up", params, new DispatcherClient(dispatcher), 7).run();
        assertEquals("app1", dispatcher.queue.get(0).first);
        EventParcel sent = dispatcher.queue.get(0).second;
        assertEquals("level_up", sent.name);
        assertSame(params, sent.params);
        assertEquals("auto", sent.origin);
        // A name starting with a digit makes run throw, and the queue still holds only the first
        // event.
        assertThrows(NullPointerException.class,
                new DispatchTask("app1", "1bad", params, new DispatcherClient(dispatcher), 7)::run);
        assertEquals(1, dispatcher.queue.size());
    }
}
