/*
 * Callback interface through which a ResultPayload is passed to a single onResult method.
 */
package callbacks;

import results.ResultPayload;

public interface ResultListener {
    void onResult(ResultPayload result);
}
