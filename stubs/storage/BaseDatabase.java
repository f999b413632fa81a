// Stand-in for Room's RoomDatabase: nesting transactions on an in-memory SQLite database.
package storage;

import android.database.sqlite.SQLiteDatabase;

public class BaseDatabase {
    public final SQLiteDatabase db = SQLiteDatabase.create(null);

    public void b() {
        // No suspending transactions exist here, so there is nothing to assert.
    }

    public void c() {
        db.beginTransaction();
    }

    public void h() {
        db.setTransactionSuccessful();
    }

    public void f() {
        db.endTransaction();
    }
}
