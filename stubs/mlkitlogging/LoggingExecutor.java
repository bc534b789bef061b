// Stand-in for ML Kit's background logging executor: runs the task at once.
package mlkitlogging;

import java.util.concurrent.Executor;

public enum LoggingExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
