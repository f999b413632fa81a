/*
 * Static reads and writes on the app's 7minworkoutPref preferences file.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class Prefs {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("7minworkoutPref", Context.MODE_PRIVATE);
    }

    public static boolean isSoundEnabled(Context context) {
        // Sound counts as on until a value has been stored.
        return prefs(context).getBoolean("sound", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("sound", enabled).apply();
    }

    public static int getExerciseTime(Context context) {
        // Returns 30 when no exercise time has been saved.
        return prefs(context).getInt("exerciseTime", 30);
    }

    public static void setWorkoutActive(Context context, boolean active) {
        // apply returns at once and writes in the background.
        prefs(context).edit().putBoolean("workoutActive", active).apply();
    }
}
