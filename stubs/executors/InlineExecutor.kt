// Stand-in for Play services Tasks' immediate executor type.
package executors

import java.util.concurrent.Executor

class InlineExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
