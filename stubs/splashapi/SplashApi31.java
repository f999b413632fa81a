// Stand-in for AndroidX SplashScreen's API 31 Impl: the same keep-on-screen handling as SplashHandler.
package splashapi;

import android.app.Activity;

import splash.SplashHandler;

public class SplashApi31 extends SplashHandler {
    public SplashApi31(Activity activity) {
        super(activity);
    }
}
