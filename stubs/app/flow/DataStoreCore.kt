// Stand-in for DataStore's internal core: its storage, init tasks, corruption handler and scope.
package app.flow

import kotlinx.coroutines.CoroutineScope

class DataStoreCore(val storage: Any, val initTasksList: List<Any>, val corruptionHandler: Any, val scope: CoroutineScope)
