// Stand-in for ML Kit's background logging executor under the shrunk name the code uses: runs the
// task at once.
package K3;

import java.util.concurrent.Executor;

public enum m_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
