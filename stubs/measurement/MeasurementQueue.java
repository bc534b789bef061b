// Stand-in for the measurement service client's pending-task queue (obfuscated in Firebase
// Analytics); the list is created by its first user.
package measurement;

import java.util.ArrayList;

public class MeasurementQueue extends Worker {
    public ArrayList<Runnable> pendingTasks;

    public void ensureInitialized() {}

    public Worker scheduler() {
        return this;
    }

    public void runPendingTasks() {
        if (pendingTasks == null) return;
        for (Runnable task : pendingTasks) task.run();
        pendingTasks.clear();
    }
}
