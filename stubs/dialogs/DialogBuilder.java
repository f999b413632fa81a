// Stand-in for AppCompat AlertDialog.Builder: collects DialogParams and builds a CompatAlertDialog from them.
package dialogs;

import android.content.Context;

import appcompat.CompatAlertDialog;
import appcompat.DialogParams;

public class DialogBuilder {
    public final DialogParams params = new DialogParams();
    private final Context context;
    private final int themeResId;

    public DialogBuilder(Context context) {
        this(context, 0);
    }

    public DialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public CompatAlertDialog create() {
        return new CompatAlertDialog(context, themeResId, params);
    }
}
