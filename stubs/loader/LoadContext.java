// Stand-in for Ion IonRequestBuilder: holds the reference to the context that owns the request.
package loader;

import android.app.Activity;
import android.content.Context;

public class LoadContext {
    public final Owner owner;

    public LoadContext(Context context) {
        owner = new Owner(context);
    }

    public static final class Owner {
        private final Context context;

        Owner(Context context) {
            this.context = context;
        }

        public String deathReason() {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return "Activity destroyed";
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return "Activity finished";
            }
            return null;
        }
    }
}
