/*
 * Gives the whole process one access point to the workout database. getInstance keeps one manager
 * bound to the application context, and getExercises reads the seeded exercise rows through
 * DatabaseHelper.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import database.DatabaseHelper;

import model.Exercise;

import java.util.ArrayList;

public final class DatabaseManager {
    private static DatabaseManager instance;
    private final Context context;
    public SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    private DatabaseManager(Context context) {
        this.context = context;
        this.helper = new DatabaseHelper(context);
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The stored context is always the application one, so a different one rebuilds the
        // manager and its helper.
        if (instance == null || instance.context != app) instance = new DatabaseManager(app);
        return instance;
    }

    public ArrayList<Exercise> getExercises() {
        ArrayList<Exercise> exercises = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Ordering by id returns rows in seeding order, and the selected column order fixes the
        // indices 0 to 2 read below. An empty table gives an empty list, and duration is never set
        // here, so it stays 0.
        Cursor cursor = db.rawQuery("SELECT name, description, image FROM exercises ORDER BY id", null);
        while (cursor.moveToNext()) {
            Exercise exercise = new Exercise();
            exercise.name = cursor.getString(0);
            exercise.description = cursor.getString(1);
            exercise.imageUrl = cursor.getString(2);
            exercises.add(exercise);
        }
        cursor.close();
        db.close();
        return exercises;
    }
}
