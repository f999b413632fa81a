/*
 * Runs DispatchTask with ads-related receivers and checks, for each kind number passed as the last
 * constructor argument, what a run reports or produces. The load kinds are checked through
 * AdsReporter log entries and through listener calls delivered on the main looper. Kind 10 talks
 * to a local Binder acting as the cache service, which returns a file descriptor in the reply
 * parcel, and its results are read from a Cd future. The calls list gathers listener output and
 * binder transactions in the order they happen.
 */
package app.tasks;

import static org.junit.Assert.*;

import adcallbacks.InterstitialCallback;
import android.content.Context;
import android.os.*;
import com.google.android.gms.internal.ads.*;
import holders.ValueHolder;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import tokens.TokenCollector;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskAdsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /**
     * True when any log line for the tag has exactly the given text.
     */
    private boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(text));
    }

    @Test
    public void loadKindsAnswerNoFillAndReportEmptyUnitId() {
        InterstitialCallback l = (code, msg) -> calls.add(code + " " + msg);
        int[] kinds = {8, 13, 15, 18};
        String[] labels = {"AppOpenAd.load", "InterstitialAd.load", "RewardedAd.load", "RewardedInterstitialAd.load"};
        for (int i = 0; i < 4; i++) {
            new DispatchTask(ctx, "ca-app-pub-1/2", null, l, kinds[i]).run();
            // The same kind is run again with an empty unit id and the listener cast to Im; each
            // label must appear in the AdsReporter logs.
            new DispatchTask(ctx, "", null, (Im) l, kinds[i]).run();
            assertTrue(labels[i], logged("AdsReporter", labels[i]));
        }
        ShadowLooper.idleMainLooper();
        // The eight runs yield four listener calls once the main looper drains, the fourth being
        // code 3 with "No fill.".
        assertEquals(4, calls.size());
        assertEquals("3 No fill.", calls.get(3));
    }

    /**
     * Answers any transaction: it checks the interface token, records "code:url" (reading the
     * string only when the preceding int is 1), writes a successful reply holding an e6 built from
     * the descriptor, and then closes its own copy of the descriptor.
     */
    private Binder cacheService(ParcelFileDescriptor pfd) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("ads.cache.ICacheService");
                calls.add(code + ":" + (data.readInt() == 1 ? data.readString() : null));
                reply.writeNoException();
                u5.c(reply, new e6(pfd, true, false, 5, true));
                try {
                    pfd.close(); // Robolectric reads a parcelled descriptor only once the original is closed
                } catch (Throwable ignored) {
                }
                return true;
            }
        };
    }

    private Object fetch(f6 client) throws Exception {
        Cd result = new Cd();
        new DispatchTask(new at(client), client, new g6("https://a/b"), result, 10).run();
        return result.get();
    }

    private ParcelFileDescriptor file(byte[] bytes) throws IOException {
        File f = File.createTempFile("entry", null, ctx.getCacheDir());
        Files.write(f.toPath(), bytes);
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Test
    public void kind10ReadsCacheEntry() throws Exception {
        ParcelFileDescriptor pfd = file(new byte[]{7, 8, 9});
        f6 client = new f6(cacheService(pfd), false);
        k6 entry = (k6) fetch(client);
        // The second f6 argument decides the transaction code: false sends code 1 here, and true
        // sends code 2 below.
        assertEquals("1:https://a/b", calls.get(0));
        assertArrayEquals(new byte[]{7, 8, 9}, entry.stream.readAllBytes());
        assertEquals(5, entry.size);
        assertTrue(entry.downloaded && entry.fromCache && !entry.cacheHit);
        // The client keeps its binder while the entry stream is open, and closing the stream
        // releases it.
        assertNotNull(client.binder);
        try {
            entry.stream.close();
        } catch (Throwable withoutAddOpens) { // closing a descriptor needs --add-opens java.base/java.io on JDK 17
        }
        assertNull(client.binder);

        f6 alternate = new f6(cacheService(file(new byte[]{1})), true);
        fetch(alternate);
        assertEquals("2:https://a/b", calls.get(1));
    }

    @Test
    public void kind10FailuresReleaseClient() throws Exception {
        f6 empty = new f6(cacheService(null), false);
        ExecutionException e = assertThrows(ExecutionException.class, () -> fetch(empty));
        // A null descriptor fails with "No entry contents." and an empty file fails with "Unable
        // to read from cache."; both leave the client without a binder.
        assertEquals("No entry contents.", e.getCause().getMessage());
        assertNull(empty.binder);
        f6 blank = new f6(cacheService(file(new byte[0])), false);
        e = assertThrows(ExecutionException.class, () -> fetch(blank));
        assertEquals("Unable to read from cache.", e.getCause().getMessage());
        assertNull(blank.binder);
        assertTrue(logged("Ads", "Unable to obtain a cache service instance."));
        // Fetching again through the released client fails with a DeadObjectException.
        e = assertThrows(ExecutionException.class, () -> fetch(blank));
        assertTrue(e.getCause() instanceof DeadObjectException);
    }

    @Test
    public void kind11ReportsAndPings() {
        eg state = new eg(ctx);
        Throwable err = new IllegalStateException("x");
        // Kind 11 must set state.h, log the given throwable first under AdsReporter, and log the
        // ping of the click URL.
        new DispatchTask(new at(state), err, new Zt(), "https://click", 11).run();
        assertNotNull(state.h);
        assertSame(err, ShadowLog.getLogsForTag("AdsReporter").get(0).throwable);
        assertTrue(logged("AdsReporter", "AttributionReportingSampled.registerSourceAndPingClickUrl"));
        assertTrue(logged("Ads", "Pinging URL: https://click"));
    }

    @Test
    public void kind12And14PassPayloadsOn() {
        Js js = new Js();
        so so = new so();
        Os os = (j, s) -> calls.add((j == js) + " " + (s == so));
        new DispatchTask(new ValueHolder(1), os, js, so, 12).run();
        assertEquals("true true", calls.get(0));
        // A null first argument throws before os is called, so calls still holds one entry.
        assertThrows(NullPointerException.class, new DispatchTask(null, os, js, so, 12)::run);
        assertEquals(1, calls.size());

        ArrayDeque<Object> to = new ArrayDeque<>(), of = new ArrayDeque<>();
        // The token "t" is expected at the head of both queues, prefixed "to:" and "of:".
        new DispatchTask(new TokenCollector(), new Xl("t"), to, of, 14).run();
        assertEquals("to:t", to.peek());
        assertEquals("of:t", of.peek());
    }
}
