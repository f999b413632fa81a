// Stand-in for the UMP SDK's form-error delivery: reports the error its mode stands for.
package G2;

import app.ui.events.ConsentResultHandler;

public final class l_2 implements Runnable {
    private static final String[] MESSAGES = {"No consent information.", "No valid response received yet.",
            "Privacy options form is not required.", "Privacy options form is being loaded. Please try again later."};
    private final ConsentResultHandler handler;
    private final int mode;

    public l_2(ConsentResultHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void run() {
        handler.handleResult(new A0.a_2(MESSAGES[mode]));
    }
}
