// Stand-in for the measurement service client's pending-task queue (obfuscated in Firebase
// Analytics); the list is created by its first user.
package measurement;

import java.util.ArrayList;

public class MeasurementQueue extends WorkerThread {
    public ArrayList<Runnable> pendingTasks;

    public void ensureInitialized() {}

    public WorkerThread scheduler() {
        return this;
    }

    public void runPendingTasks() {
        if (pendingTasks == null) return;
        for (Runnable task : pendingTasks) task.run();
        pendingTasks.clear();
    }
}
