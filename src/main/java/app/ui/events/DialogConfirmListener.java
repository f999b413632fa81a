package app.ui.events;

import prefs.Prefs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.bravivia.slimcalvesworkout.ActivityWorkout;
import com.bravivia.slimcalvesworkout.ActivityWorkoutSetting;
import com.bravivia.slimcalvesworkout.R;

/**
 * Maneja la acción "Aceptar" para inputs de diálogo.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    /**
     * Mode 0 needs input to be a SwitchMaterial. Any other mode needs activity to be an
     * ActivityWorkoutSetting, otherwise the casts throw ClassCastException.
     */
    private final int mode;
    private final TextView input;

    public DialogConfirmListener(Activity activity, TextView input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int intValue;
        switch (this.mode) {
            case 0:
            {
                SharedPreferences sharedPreferences = ActivityWorkout.sharedPreferences;
                // Guarda el estado elegido en el interruptor
                Prefs.setSoundEnabled(activity, (((SwitchMaterial) input)).isChecked());
                dialog.dismiss();
                return;
            }
            default:
            {
                ActivityWorkoutSetting activity1 = (ActivityWorkoutSetting) this.activity;
                // Empty or non-numeric text, or a value outside the int range, is ignored: nothing
                // is saved and the text is not updated.
                try {
                    intValue = Integer.parseInt(input.getText().toString()); // Tiempo de cada ejercicio
                } catch (NumberFormatException e) {
                    return;
                }
                // Guarda dicho tiempo
                SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("7minworkoutPref", Context.MODE_PRIVATE).edit();
                editor.putInt("exerciseTime", intValue);
                editor.apply();
                // Actualiza el texto con el tiempo de cada ejercicio
                activity1.totalText.setText(activity1.getString(R.string.txt_main_msg, intValue, activity1.getResources().getString(R.string.seconds2)));
                return;
            }
        }
    }
}
