// Stand-in for the UMP SDK's ConsentInformation: ads may be requested once the consent form was closed (kept in preferences); privacy options are REQUIRED (3) after an update, UNKNOWN (1) before.
package consent;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.d0_2;

public final class ConsentInfo {
    public final Object lock = new Object(), e = new Object();
    public boolean requestStarted, g;
    public d0_2 requestParameters;
    public final ConsentManager manager;
    public final G2.m_2 c;
    public final SharedPreferences prefs;
    public int privacyOptions = 1;

    ConsentInfo(ConsentManager manager, G2.m_2 c, SharedPreferences prefs) {
        this.manager = manager;
        this.c = c;
        this.prefs = prefs;
    }

    public boolean canRequestAds() {
        return prefs.getBoolean("consented", false);
    }

    public int b() {
        return privacyOptions;
    }

    public void c(boolean retrying) {
        synchronized (e) {
            g = retrying;
        }
    }

    public boolean d() {
        synchronized (lock) {
            return requestStarted;
        }
    }

    public boolean e() {
        synchronized (e) {
            return g;
        }
    }
}
