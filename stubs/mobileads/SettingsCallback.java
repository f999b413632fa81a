// Stand-in for Google Mobile Ads' adapter-initialization callback handed to the settings service.
package mobileads;

public final class SettingsCallback {
    public SettingsCallback(MobileAdsManager manager, int role) {
    }
}
