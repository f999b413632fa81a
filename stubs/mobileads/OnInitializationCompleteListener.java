// Stand-in for Google Mobile Ads OnInitializationCompleteListener: told once initialization is done, with the adapter statuses.
package mobileads;

import java.util.Map;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(Map<String, Object> adapterStatus);
}
