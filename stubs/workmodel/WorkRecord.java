// Stand-in for WorkManager's WorkSpec: its state as R8 stores it, ordinal + 1 (2 is RUNNING).
package workmodel;

public final class WorkRecord {
    public final int state;

    public WorkRecord(int state) {
        this.state = state;
    }
}
