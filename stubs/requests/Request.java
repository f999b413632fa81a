// Stand-in for AndroidAsync AsyncHttpRequest: the request URI, and its debug log.
package requests;

import android.net.Uri;
import android.util.Log;

public class Request {
    public final Uri uri;

    public Request(Uri uri) {
        this.uri = uri;
    }

    public void log(String message) {
        Log.d("AsyncHttp", "(" + uri + ") " + message);
    }
}
