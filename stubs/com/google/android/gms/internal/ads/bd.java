// Stand-in for WorkManager's WorkProgressDao implementation (misfiled by R8): its database and inserter.
package com.google.android.gms.internal.ads;

import storage.BaseDatabase;

import workmodel.ProgressInserter;

public final class bd {
    public final BaseDatabase t;
    public final ProgressInserter u;

    public bd(BaseDatabase database) {
        t = database;
        u = new ProgressInserter(database);
    }
}
