/*
 * Robolectric test of AdsLog that checks through ShadowLog how long messages are split, which
 * levels pass the loggable check, and how exceptions are tagged. It also checks how bundlesEqual
 * compares nested bundles.
 */
package ads.util;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.util.Log;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class AdsLogTest {
    static Bundle bundle(int[] array, String nested) {
        Bundle inner = new Bundle(), outer = new Bundle();
        inner.putString("s", nested);
        outer.putBundle("n", inner);
        outer.putIntArray("a", array);
        return outer;
    }

    @Test
    public void splitsLongMessagesLogsByLevelAndComparesBundles() {
        ShadowLog.setLoggable("Ads", Log.DEBUG);
        // The message has 9001 characters. AdsLog is expected to log 4000 under Ads and the rest
        // as 4000 and 1001 under Ads-cont, so four levels give 4 and 8 entries.
        String s = "0123456789".repeat(900) + "x";
        AdsLog.logDebug(s); AdsLog.logInfo(s); AdsLog.logWarning(s); AdsLog.logError(s);
        List<LogItem> ads = ShadowLog.getLogsForTag("Ads"), cont = ShadowLog.getLogsForTag("Ads-cont");
        assertEquals(4, ads.size());
        assertEquals(8, cont.size());
        for (int i = 0; i < 4; i++) {
            LogItem a = ads.get(i), c1 = cont.get(2 * i), c2 = cont.get(2 * i + 1);
            // Log.DEBUG through Log.ERROR are consecutive, so entry i has level DEBUG plus i.
            assertEquals(Log.DEBUG + i, a.type);
            assertEquals(a.type, c1.type);
            assertEquals(a.type, c2.type);
            assertEquals(4000, a.msg.length());
            assertEquals(4000, c1.msg.length());
            assertEquals(s, a.msg + c1.msg + c2.msg);
        }
        // With the threshold at ERROR, debug and info are expected to be dropped while warning and
        // error still appear.
        ShadowLog.setLoggable("Ads", Log.ERROR);
        AdsLog.logDebug("d"); AdsLog.logInfo("i"); AdsLog.logWarning("w"); AdsLog.logError("e");
        Exception ex = new Exception();
        // The Throwable is made on the same source line as the logException call, so its line
        // matches the one AdsLog appends after the @.
        AdsLog.logException("m", ex); int line = new Throwable().getStackTrace()[0].getLineNumber();
        ads = ShadowLog.getLogsForTag("Ads");
        assertEquals(List.of("w", "e", "m @" + line), ads.subList(4, 7).stream().map(l -> l.msg).toList());
        assertSame(ex, ads.get(6).throwable);

        // Equality is expected to recurse into nested bundles and compare int arrays by content.
        // It should treat matching null values as equal, and null as equal only to null.
        assertTrue(AdsLog.bundlesEqual(bundle(new int[] {1, 2}, "v"), bundle(new int[] {1, 2}, "v")));
        assertFalse(AdsLog.bundlesEqual(bundle(new int[] {1, 2}, "v"), bundle(new int[] {1, 3}, "v")));
        assertFalse(AdsLog.bundlesEqual(bundle(new int[] {1, 2}, "v"), bundle(new int[] {1, 2}, "w")));
        Bundle nulls = new Bundle(), other = new Bundle();
        nulls.putString("a", null);
        other.putString("a", null);
        nulls.putString("b", "x");
        other.putString("b", "x");
        assertTrue(AdsLog.bundlesEqual(nulls, other));
        other.putString("b", "y");
        assertFalse(AdsLog.bundlesEqual(nulls, other));
        assertTrue(AdsLog.bundlesEqual(null, null));
        assertFalse(AdsLog.bundlesEqual(null, new Bundle()));
        assertThrows(AdsModuleException.class, () -> AdsLog.loadDynamiteContext(RuntimeEnvironment.getApplication()));
    }
}
