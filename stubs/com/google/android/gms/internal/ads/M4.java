// Stand-in for an R8-merged GMA event; kind 27 tells each listener of success with the job.
package com.google.android.gms.internal.ads;

import java.util.function.Consumer;

import jobs.Job;

public final class M4 implements Consumer<ay> {
    private final Job job;

    public M4(Job job, int kind) {
        this.job = job;
    }

    @Override
    public void accept(ay listener) {
        listener.i(job);
    }
}
