// Stand-in for Google Mobile Ads' settings-manager service: there is no remote side to configure.
package mobileads;

import com.google.android.gms.internal.ads.Ba;

public final class MobileAdsService {
    public void setInitCallback(SettingsCallback callback) {
    }

    public void setAdapterFactory(Ba factory) {
    }
}
