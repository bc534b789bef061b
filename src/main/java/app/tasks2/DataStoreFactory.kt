/*
 * Assembles a file-backed data store core and wraps it: the file supplier becomes its storage, the
 * migrations form its single init task, and the scope is passed straight through.
 */
package app.tasks2

import datastoreinternal.ProduceFileWrapper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import app.flow.DataStoreCore
import app.flow.DispatchLambda
import datastoreinternal.NoOpCorruptionHandler
import datastoreinternal.DataStoreImpl

@Suppress("FunctionName")
fun createDataStore(
    handler: ReplaceFileCorruptionHandler<Any?>?,
    migrations: List<Any>,
    scope: CoroutineScope,
    produceFile: () -> File,
): DataStoreImpl {
    // A null handler is replaced by NoOpCorruptionHandler, so the core always receives one.
    val core = DataStoreCore(
        storage = ProduceFileWrapper(produceFile = produceFile),
        initTasksList = listOf(DispatchLambda(migrations, null)),
        corruptionHandler = handler ?: NoOpCorruptionHandler(),
        scope = scope
    )
    return DataStoreImpl(core)
}
