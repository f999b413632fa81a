// Stand-in for FirebaseOptions as the app builds it: nothing to hold offline.
package firebase;

public final class ComponentDiscovery {
}
