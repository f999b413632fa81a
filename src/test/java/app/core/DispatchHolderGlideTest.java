/*
 * Robolectric tests of DispatchHolder objects built with different constructor arguments. They
 * cover an ads load start, a scratch pool, a stream encoder, a listener fan-out and several image
 * data fetcher factories. Results are checked only through public calls, ShadowLog and temporary
 * files in the app cache.
 */
package app.core;

import static org.junit.Assert.*;

import ads.AdRequest;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import com.bumptech.glide.load.data.e;
import com.google.android.gms.internal.ads.ay;
import com.google.android.gms.internal.ads.jo;
import com.google.android.gms.internal.ads.xj;
import diskcache.Scratch;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import jobs.Job;
import model.Fetcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderGlideTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void startLoadAnswersOnCallingThread() {
        List<String> got = new ArrayList<>();
        // The callback is expected to run before startLoad returns, on the calling thread, with
        // the back-end error text.
        DispatchHolder.startLoad(ctx, new AdRequest(null), r -> got.add(Thread.currentThread().getName() + ": " + r.error));
        assertEquals(Arrays.asList(Thread.currentThread().getName() + ": Ads back end unavailable."), got);
    }

    @Test
    public void scratchPoolKeepsTen() {
        DispatchHolder pool = new DispatchHolder(1);
        assertNotNull(pool.obtain());
        List<Scratch> all = new ArrayList<>();
        // Twelve are recycled but only the first ten come back, in the order given; the eleventh
        // obtain finds the pool empty and makes a new Scratch.
        for (int i = 0; i < 12; i++) {
            all.add(new Scratch());
            pool.recycle(all.get(i));
        }
        for (int i = 0; i < 10; i++) assertSame(all.get(i), pool.obtain());
        Scratch fresh = pool.obtain();
        assertNotNull(fresh);
        assertFalse(all.contains(fresh));
    }

    @Test
    public void streamEncoderWritesFileOrReportsFalse() throws IOException {
        List<Object> returned = new ArrayList<>();
        // Records each array handed back, so the test can count buffer returns.
        jo arrays = new jo() {
            @Override
            public synchronized void h(Object array) {
                returned.add(array);
            }
        };
        DispatchHolder enc = new DispatchHolder(arrays, 0);
        byte[] data = new byte[150000];
        new Random(1).nextBytes(data);
        File file = File.createTempFile("enc", ".bin", ctx.getCacheDir());
        assertTrue(enc.writeStreamToFile(new ByteArrayInputStream(data), file, null));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        ShadowLog.setLoggable("StreamEncoder", Log.DEBUG);
        // A directory cannot be opened as the output file, so the write is expected to fail, log
        // under StreamEncoder and return false.
        assertFalse(enc.writeStreamToFile(new ByteArrayInputStream(data), file.getParentFile(), null));
        assertEquals("Failed to encode data onto the OutputStream", ShadowLog.getLogsForTag("StreamEncoder").get(0).msg);
        // Two calls give two returned buffers, and the first holds 65536 bytes, fewer than the
        // 150000 written, so the copy must have read more than once.
        assertEquals(2, returned.size());
        assertEquals(65536, ((byte[]) returned.get(0)).length);
    }

    @Test
    public void adsFutureCallbacksReachListeners() {
        List<Object> got = new ArrayList<>();
        xj set = new xj();
        for (int i = 0; i < 2; i++) {
            set.listeners.add(new ay() {
                public void y(Throwable t) { got.add(t.getMessage()); }
                public void i(Object o) { got.add(o); }
            });
        }
        DispatchHolder h = new DispatchHolder(set, 0);
        // Each of the two listeners is expected to get the failure message, then the Job, in
        // registration order.
        h.y(new RuntimeException("nope"));
        Job job = new Job();
        h.i(job);
        assertEquals(Arrays.asList("nope", "nope", job, job), got);
        // A value that is not a Job is expected to fail the cast.
        assertThrows(ClassCastException.class, () -> h.i("not a job"));
    }

    static String load(Fetcher f, Object model) throws IOException {
        e fetcher = f.build(model);
        if (fetcher == null) return "null";
        Object[] r = new Object[2];
        // r is read right after loadData, so the callback must have run synchronously; an error
        // returns its class name instead of data.
        fetcher.loadData((err, data) -> { r[0] = err; r[1] = data; });
        if (r[0] != null) return r[0].getClass().getSimpleName();
        byte[] b = new byte[4];
        new DataInputStream((InputStream) r[1]).readFully(b);
        // ISO-8859-1 maps each byte to one char, so the four bytes compare directly as text.
        return new String(b, "ISO-8859-1");
    }

    @Test
    public void glideFetcherFactories() throws IOException {
        File file = File.createTempFile("img", ".txt", ctx.getCacheDir());
        Files.write(file.toPath(), "data".getBytes());
        File missing = new File(file.getPath() + ".none");
        Fetcher asset = new DispatchHolder(ctx.getAssets(), 4).createDataFetcher(new model.Options());
        // The seeded exercise asset starts with the PNG signature, whose first byte is 0x89.
        assertEquals("\u0089PNG", load(asset, Uri.parse("file:///android_asset/exercises/ex01.png")));
        assertEquals("FileNotFoundException", load(asset, Uri.parse("file:///android_asset/none.png")));
        // A factory returns no fetcher for a model it does not accept, such as a plain file URI
        // for the asset factory or an http URI for the content-resolver one.
        assertEquals("null", load(asset, Uri.fromFile(file)));
        Fetcher bytes = new DispatchHolder(5).createDataFetcher(null);
        assertEquals("abcd", load(bytes, "abcd".getBytes()));
        assertEquals("null", load(bytes, "abcd"));
        Fetcher uri = new DispatchHolder(ctx.getContentResolver(), 8).createDataFetcher(null);
        assertEquals("data", load(uri, Uri.fromFile(file)));
        assertEquals("FileNotFoundException", load(uri, Uri.fromFile(missing)));
        assertEquals("null", load(uri, Uri.parse("http://example.com/a.png")));
        Fetcher url = new DispatchHolder(10).createDataFetcher(null);
        assertEquals("data", load(url, file.toURI().toString()));
        assertEquals("FileNotFoundException", load(url, missing.toURI().toString()));
        assertEquals("null", load(url, "no url"));
    }
}
