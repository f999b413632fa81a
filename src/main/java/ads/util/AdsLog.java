/*
 * Writes messages to the Android log under the tag "Ads", compares Bundles, and wraps a B2.f_2.c
 * call made with the string "com.google.android.gms.ads.dynamite". Every log method first asks
 * isLoggable, which passes warnings and errors and leaves debug and info to the platform's per-tag
 * setting. A message longer than 4000 characters is logged as the strings produced by iterating a
 * Qv built on the shared splitter, the first tagged "Ads" and the rest "Ads-cont". logException
 * adds a caller line number and then hands off to the warning methods.
 */
package ads.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.ads.As;
import com.google.android.gms.internal.ads.Qv;
import com.google.android.gms.internal.ads.tm;

import java.lang.reflect.Array;
import java.util.Iterator;

import u2.A_2;

public abstract class AdsLog {
    /**
     * One instance serves all four plain log methods, and each long message gets its own Qv
     * wrapping it.
     */
    public static final tm splitter = new tm(new As(5, (byte)0), 22);

    /**
     * Returns true only when both Bundles hold the same keys with matching values. Nested Bundles
     * are compared by recursion, arrays element by element through A_2.l, and any other value with
     * equals.
     */
    public static boolean bundlesEqual(Bundle bundle, Bundle other) {
        if (bundle == null || other == null) {
            return bundle == null && other == null;
        }
        // Equal sizes plus every key of bundle being present in other mean the two key sets match,
        // so other's keys need no pass of their own.
        if (bundle.size() != other.size()) {
            return false;
        }
        for (final String key : bundle.keySet()) {
            if (!other.containsKey(key)) {
                return false;
            }
            final Object value = bundle.get(key);
            final Object otherValue = other.get(key);
            if (value == null || otherValue == null) {
                // Two null values match and the comparison goes on; one null value is a mismatch
                if (value == null && otherValue == null) {
                    continue;
                }
                return false;
            }
            if (value instanceof Bundle) {
                if (otherValue instanceof Bundle && bundlesEqual((Bundle)value, (Bundle)otherValue)) {
                    continue;
                }
                return false;
            }
            else if (value.getClass().isArray()) {
                final int length = Array.getLength(value);
                // Arrays are walked because equals on an array compares identity. Both sides must
                // be arrays of one length, so [1, 2] against [1, 2, 3] fails before any element is
                // read.
                if (otherValue.getClass().isArray() && length == Array.getLength(otherValue)) {
                    for (int i = 0; i < length; ++i) {
                        if (!A_2.l(Array.get(value, i), Array.get(otherValue, i))) {
                            return false;
                        }
                    }
                    continue;
                }
                return false;
            }
            else {
                // equals is called on value's side, so the class of value decides what counts as a
                // match.
                if (value.equals(otherValue)) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Any Exception thrown by B2.f_2.c, checked or unchecked, comes out as a new
     * AdsModuleException.
     */
    public static B2.f_2 loadDynamiteContext(final Context context) throws AdsModuleException {
        try {
            return B2.f_2.c(context, B2.f_2.b, "com.google.android.gms.ads.dynamite");
        }
        catch (Exception e) {
            throw new AdsModuleException(e);
        }
    }

    public static void logDebug(final String message) {
        if (isLoggable(Log.DEBUG)) {
            // A null message skips the length check and goes to the single Log.d call.
            if (message != null && message.length() > 4000) {
                final Iterator<String> iterator = new Qv(AdsLog.splitter, message).iterator();
                boolean first = true;
                while (iterator.hasNext()) {
                    final String piece = iterator.next();
                    Log.d(first ? "Ads" : "Ads-cont", piece);
                    // first is true only for the first piece, so every piece after it is tagged
                    // "Ads-cont".
                    first = false;
                }
            }
            else {
                Log.d("Ads", message);
            }
        }
    }

    /**
     * Logs the message with tr in one call, without the splitting used for long plain messages.
     */
    public static void logDebugThrowable(final String msg, final Throwable tr) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("Ads", msg, tr);
        }
    }

    /**
     * Follows the same flow as logDebug at error level, and isLoggable always passes here because
     * ERROR is above WARN.
     */
    public static void logError(final String message) {
        if (isLoggable(Log.ERROR)) {
            if (message != null && message.length() > 4000) {
                final Iterator<String> iterator = new Qv(AdsLog.splitter, message).iterator();
                boolean first = true;
                while (iterator.hasNext()) {
                    final String piece = iterator.next();
                    Log.e(first ? "Ads" : "Ads-cont", piece);
                    first = false;
                }
            }
            else {
                Log.e("Ads", message);
            }
        }
    }

    public static void logErrorThrowable(final String msg, final Throwable tr) {
        if (isLoggable(Log.ERROR)) {
            Log.e("Ads", msg, tr);
        }
    }

    public static void logInfo(final String message) {
        if (isLoggable(Log.INFO)) {
            if (message != null && message.length() > 4000) {
                final Iterator<String> iterator = new Qv(AdsLog.splitter, message).iterator();
                boolean first = true;
                while (iterator.hasNext()) {
                    final String piece = iterator.next();
                    Log.i(first ? "Ads" : "Ads-cont", piece);
                    first = false;
                }
            }
            else {
                Log.i("Ads", message);
            }
        }
    }

    public static void logWarning(final String message) {
        if (isLoggable(Log.WARN)) {
            if (message != null && message.length() > 4000) {
                final Iterator<String> iterator = new Qv(AdsLog.splitter, message).iterator();
                boolean first = true;
                while (iterator.hasNext()) {
                    final String piece = iterator.next();
                    Log.w(first ? "Ads" : "Ads-cont", piece);
                    first = false;
                }
            }
            else {
                Log.w("Ads", message);
            }
        }
    }

    public static void logWarningThrowable(final String msg, final Throwable tr) {
        if (isLoggable(Log.WARN)) {
            Log.w("Ads", msg, tr);
        }
    }

    public static void logException(final String message, final Exception ex) {
        // isLoggable(Log.WARN) always returns true, so this body always runs.
        if (isLoggable(Log.WARN)) {
            final String caller = withCallerLine(message);
            // With ex, the tagged message is logged once together with the throwable. Without ex,
            // logWarning may split a long message.
            if (ex != null) {
                logWarningThrowable(caller, ex);
            }
            else {
                logWarning(caller);
            }
        }
    }

    /**
     * WARN and ERROR are always logged. DEBUG and INFO depend on Log.isLoggable for the "Ads" tag.
     */
    public static boolean isLoggable(final int level) {
        return level >= Log.WARN || Log.isLoggable("Ads", level);
    }

    public static String withCallerLine(final String message) {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length >= 4) {
            return message + " @" + stackTrace[3].getLineNumber();
        }
        return message;
    }
}
