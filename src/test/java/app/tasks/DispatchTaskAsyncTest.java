/*
 * Drives the DispatchTask kinds used by an image loader and an async socket layer: file and
 * package-icon loads, socket connects on an EventLoop, decoding a cached file, and completing a
 * load future. Results come back through callbacks, SimpleFuture or SocketFuture objects. Tests
 * that involve the loop thread wait on a CountDownLatch for at most 10 seconds. Kind 0 is run both
 * directly and on the loop thread, where its emitter is expected to start reading at once.
 */
package app.tasks;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import async.*;
import connection.ConnectCallback;
import futures.Callback;
import futures.SimpleFuture;
import images.BitmapInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.net.*;
import java.nio.channels.UnresolvedAddressException;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import loader.*;
import net.Socket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import requests.Request;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskAsyncTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void kind0OpensFileEmitter() throws Exception {
        File f = new File(ctx.getCacheDir(), "a.bin");
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4, 5});
        ImageLoader loader = new ImageLoader(ctx);
        Request req = new Request(Uri.fromFile(f));
        PlaceholderTask placeholder = new PlaceholderTask();
        LoadResult[] got = new LoadResult[1];
        new DispatchTask(req, loader, placeholder, (Callback) (e, r) -> got[0] = (LoadResult) r, 0).run();
        // Run off the loop thread, the emitter handed to the placeholder starts paused; the
        // callback's LoadResult carries that emitter, the file length 5 and loadedFrom 2.
        FileEmitter emitter = (FileEmitter) placeholder.get();
        assertTrue(emitter.paused);
        assertSame(emitter, got[0].emitter);
        assertEquals(5, got[0].length);
        assertEquals(2, got[0].loadedFrom);
        // on the loop thread the emitter starts reading at once
        EventLoop loop = loader.client.server;
        PlaceholderTask onLoop = new PlaceholderTask();
        CountDownLatch read = new CountDownLatch(1);
        // The count-down is posted back to the loop, so the latch opens only after the loop task
        // that delivered the callback has finished.
        loop.post(new DispatchTask(req, loader, onLoop, (Callback) (e, r) -> loop.post(read::countDown), 0));
        assertTrue(read.await(10, SECONDS));
        FileEmitter live = (FileEmitter) onLoop.get();
        assertFalse(live.paused);
        assertEquals(5, live.buffers.remaining);
        // A non-file URI such as http is rejected with an IllegalArgumentException, and the
        // callback is never called.
        assertThrows(IllegalArgumentException.class, () -> new DispatchTask(new Request(Uri.parse("http://h/a.png")),
                loader, new PlaceholderTask(), (Callback) (e, r) -> fail(), 0).run());
    }

    @Test
    public void kind1LoadsPackageIcon() throws Exception {
        ImageLoader loader = new ImageLoader(ctx);
        SimpleFuture missing = new SimpleFuture();
        // An unknown package fails the future with NameNotFoundException.
        new DispatchTask("package://no.such.pkg", loader, "k", missing, 1).run();
        assertThrows(PackageManager.NameNotFoundException.class, missing::get);
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.icon";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.icon = 0x7f0a0001;
        PackageManager pm = ctx.getPackageManager();
        shadowOf(pm).installPackage(pi);
        // The shadow package manager resolves the icon id to a 24x16 bitmap, which the result
        // reports as originalSize together with the key "k".
        shadowOf(pm).addDrawableResolution(pi.packageName, 0x7f0a0001,
                new BitmapDrawable(ctx.getResources(), Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888)));
        SimpleFuture future = new SimpleFuture();
        new DispatchTask("package://com.example.icon", loader, "k", future, 1).run();
        BitmapInfo info = (BitmapInfo) future.get();
        assertEquals("k", info.key);
        assertEquals(new Point(24, 16), info.originalSize);
        assertEquals(2, info.loadedFrom);
    }

    @Test
    public void kind16ConnectsThroughLoop() throws Exception {
        EventLoop loop = new EventLoop();
        List<Object> told = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        ConnectCallback cb = (e, s) -> { told.add(e != null ? e : s); done.countDown(); };
        // A loopback server on a free port accepts the connection; a backlog of 1 is enough for
        // the single connect.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            InetSocketAddress addr = (InetSocketAddress) server.getLocalSocketAddress();
            SocketFuture future = new SocketFuture();
            loop.post(new DispatchTask(future, cb, addr, loop, 16));
            assertTrue(done.await(10, SECONDS));
            assertTrue(((Socket) told.get(0)).isOpen());
            assertSame(told.get(0), future.get());
            SocketFuture cancelled = new SocketFuture();
            cancelled.cancel(true);
            // An already cancelled future is run directly and must stay untouched, with no channel
            // opened and no callback stored.
            new DispatchTask(cancelled, cb, addr, loop, 16).run();
            assertNull(cancelled.channel);
            assertNull(cancelled.connectCallback);
        }
        SocketFuture failing = new SocketFuture();
        // An unresolvable host fails the future with an UnresolvedAddressException cause and
        // closes the channel without calling cb, so told keeps its one entry.
        loop.post(new DispatchTask(failing, cb, InetSocketAddress.createUnresolved("nowhere.invalid", 80), loop, 16));
        Exception e = assertThrows(RuntimeException.class, failing::get);
        assertTrue(e.getCause() instanceof UnresolvedAddressException);
        assertFalse(failing.channel.isOpen());
        assertEquals(1, told.size());
    }

    @Test
    public void kind19DecodesCachedFile() throws Exception {
        // Invalid data must fail to decode, so that the corrupted file below takes the failure
        // path.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ImageLoader loader = new ImageLoader(ctx);
        PendingBitmap pb = new PendingBitmap(loader, "img");
        SimpleFuture waiting = new SimpleFuture();
        // The future waits under the key "img" in loader.pending, so finishing the decode
        // completes it.
        loader.pending.putListItem(waiting, "img");
        File file = loader.storage.fileCache.getFile("img", 0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new DispatchTask(loader, "img", pb).run();
        BitmapInfo info = (BitmapInfo) waiting.get();
        assertEquals(8, info.bitmap.getWidth());
        assertEquals(6, info.bitmap.getHeight());
        assertEquals(2, info.loadedFrom);
        // A successful decode is expected to record the file's name in the cache index.
        assertTrue(loader.storage.fileCache.index.containsKey(file.getName()));

        Files.write(file.toPath(), "not an image".getBytes());
        PendingBitmap stale = new PendingBitmap(loader, "img");
        PendingBitmap current = new PendingBitmap(loader, "img");
        SimpleFuture failing = new SimpleFuture();
        loader.pending.putListItem(failing, "img");
        // stale was created before current, and its run leaves the bad file in place; only
        // current's run fails the waiting future and deletes the file.
        new DispatchTask(loader, "img", stale).run();
        assertTrue(file.exists());
        new DispatchTask(loader, "img", current).run();
        assertEquals("Bitmap failed to load", assertThrows(Exception.class, failing::get).getMessage());
        assertFalse(file.exists());
    }

    @Test
    public void defaultKindCompletesUnlessContextDied() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Request req = new Request(Uri.parse("http://h/a"));
        LoadFuture ok = new LoadFuture(req), bad = new LoadFuture(req), dead = new LoadFuture(req);
        // Kind 99 completes the future with the value when no error is given and with the error
        // otherwise; once the activity has finished, it cancels instead and logs the reason under
        // AsyncHttp.
        new DispatchTask(ok, null, "v", new LoadContext(activity), 99).run();
        assertEquals("v", ok.get());
        Exception err = new Exception("e");
        new DispatchTask(bad, err, "v", new LoadContext(activity), 99).run();
        assertSame(err, assertThrows(Exception.class, bad::get));
        activity.finish();
        new DispatchTask(dead, null, "v", new LoadContext(activity), 99).run();
        assertThrows(CancellationException.class, dead::get);
        assertTrue(ShadowLog.getLogsForTag("AsyncHttp").stream()
                .anyMatch(l -> l.msg.endsWith("context has died: Activity finished")));
    }
}
