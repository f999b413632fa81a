// Stand-in for Room's insertion adapter of WorkProgress: insert or replace the row of the work id.
package workmodel;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import storage.BaseDatabase;

public final class ProgressInserter {
    private final BaseDatabase database;

    public ProgressInserter(BaseDatabase database) {
        this.database = database;
    }

    public void insert(ProgressRecord record) {
        ContentValues values = new ContentValues();
        values.put("work_spec_id", record.workSpecId);
        values.put("progress", record.progress.toString());
        database.db.insertWithOnConflict("WorkProgress", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
