// Stand-in for WorkManager's WorkDatabase: work specs and progress rows; it is also its own spec DAO (n()).
package androidx.work.impl;

import android.database.Cursor;

import com.google.android.gms.internal.ads.bd;

import storage.BaseDatabase;

import workmodel.WorkRecord;

public class WorkDatabase extends BaseDatabase {
    private final bd progressDao = new bd(this);

    public WorkDatabase() {
        // Only id and state columns exist here; WorkManager's WorkSpec table holds many more.
        db.execSQL("CREATE TABLE WorkSpec (id TEXT PRIMARY KEY, state INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE WorkProgress (work_spec_id TEXT PRIMARY KEY, progress TEXT NOT NULL)");
    }

    public WorkDatabase n() {
        return this;
    }

    public bd m() {
        return progressDao;
    }

    public WorkRecord findRecord(String id) {
        try (Cursor cursor = db.rawQuery("SELECT state FROM WorkSpec WHERE id = ?", new String[]{id})) {
            return cursor.moveToFirst() ? new WorkRecord(cursor.getInt(0)) : null;
        }
    }
}
