// Stand-in for Google Mobile Ads AdRequest.Builder (R8 role 25): nothing to configure offline.
package request;

public final class AdRequestBuilder {
    public AdRequestBuilder(int role) {
    }
}
