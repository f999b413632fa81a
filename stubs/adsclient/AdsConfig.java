// Stand-in for Google Mobile Ads' client flag registry: with no server, every flag reads as its default.
package adsclient;

import com.google.android.gms.internal.ads.q7;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(q7 flag) {
            return flag.t();
        }
    }
}
