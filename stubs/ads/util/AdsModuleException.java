// Stand-in for the ads-internal exception thrown when the ads dynamite module cannot be loaded.
package ads.util;

public final class AdsModuleException extends Exception {
    public AdsModuleException(Throwable cause) {
        super(cause);
    }
}
