// Stand-in for Google Mobile Ads AdRequest: built from its builder; carries nothing offline.
package ads;

import request.AdRequestBuilder;

public final class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }
}
