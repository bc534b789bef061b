// Stand-in for kotlinx-coroutines-play-services' internal DirectExecutor: runs on the calling thread.
package coroutinesplayservices

import java.util.concurrent.Executor

object DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
