// Stand-in for AndroidX AlertDialog: a platform AlertDialog showing the title, message, custom view and buttons of DialogParams.
package appcompat;

import android.app.AlertDialog;
import android.content.Context;

public class CompatAlertDialog extends AlertDialog {
    public CompatAlertDialog(Context context, int themeResId, DialogParams params) {
        super(context, themeResId);
        setTitle(params.title);
        setMessage(params.message);
        setView(params.view);
        setButton(BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        setButton(BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        setCancelable(params.cancelable);
    }
}
