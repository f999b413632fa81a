// Stand-in for the measurement AppMetadata parcel: the app id.
package measurement;

public final class AppMetadata {
    public final String appId;

    public AppMetadata(String appId) {
        this.appId = appId;
    }
}
