// Stand-in for AppCompat AlertController.AlertParams: what the built dialog shows.
package appcompat;

import android.content.DialogInterface;
import android.view.View;

/**
 * Lacks AlertParams' icon, list and neutral-button fields.
 */
public class DialogParams {
    public View view;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public boolean cancelable = true;
}
