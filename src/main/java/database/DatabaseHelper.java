/*
 * Creates and seeds the SQLite database workout.db at version 1. On first creation onCreate makes
 * a history table and an exercises table. It then inserts one exercises row per EXERCISES entry,
 * pairing the entry's name and description with a numbered asset image path. DatabaseManager reads
 * these rows back in id order, so array order becomes list order.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each entry is a name followed by its description; there are ten, the same as
     * AppConstants.exerciseCount.
     */
    private static final String[][] EXERCISES = {
        {"Calf Raises", "Stand with your feet hip-width apart. Rise slowly onto the balls of your feet. Hold the top for a second. Lower your heels back to the floor with control."},
        {"Jumping Jacks", "Stand upright with your arms at your sides. Jump while spreading your legs and raising your arms overhead. Jump back to the start. Land softly on the balls of your feet."},
        {"Skipping in Place", "Stay light on the balls of your feet. Hop from one foot to the other as if skipping rope. Keep your knees soft. Swing your arms in a steady rhythm."},
        {"Single-Leg Calf Raises", "Stand on one foot and hold a wall for balance. Rise onto the ball of your foot. Lower your heel slowly. Switch legs halfway through."},
        {"Toe Walk", "Rise onto the balls of your feet. Walk forward with small steps. Keep your heels off the floor. Stand tall and breathe evenly."},
        {"Heel Walk", "Lift your toes off the floor. Walk forward on your heels. Keep your steps short and your back straight. This stretches the front and back of the lower leg."},
        {"Squat Jumps", "Stand with your feet shoulder-width apart. Lower into a squat. Jump up explosively. Land softly and go straight into the next squat."},
        {"Calf Stretch", "Stand facing a wall with your hands on it. Step one foot back and keep its heel on the floor. Lean forward until you feel a stretch in the calf. Switch legs halfway through."},
        {"Ankle Circles", "Sit or stand on one leg. Lift one foot off the floor. Draw slow circles with your toes. Change direction and then switch feet."},
        {"Butt Kicks", "Jog in place. Bring each heel up toward your glutes. Stay on the balls of your feet. Keep your upper body relaxed."},
    };

    public DatabaseHelper(Context context) {
        super(context, "workout.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Workout history rows, each holding a date as text and a duration.
        db.execSQL("CREATE TABLE tbl_history (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, duration INTEGER)");
        db.execSQL("CREATE TABLE exercises (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, description TEXT, image TEXT)");
        // AUTOINCREMENT ids start at 1 on a fresh table, so entry i gets id i+1, the same number
        // that appears in its image name.
        for (int i = 0; i < EXERCISES.length; i++) {
            ContentValues values = new ContentValues();
            values.put("name", EXERCISES[i][0]);
            values.put("description", EXERCISES[i][1]);
            // Locale.US keeps the digits ASCII; i=0 gives exercises/ex01.png and i=9 gives
            // exercises/ex10.png, which AppConstants.imageBaseUrl turns into an android_asset URL.
            values.put("image", String.format(Locale.US, "exercises/ex%02d.png", i + 1));
            db.insert("exercises", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
