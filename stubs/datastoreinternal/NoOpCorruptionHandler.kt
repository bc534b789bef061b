// Stand-in for DataStore's internal NoOpCorruptionHandler: rethrows the corruption.
package datastoreinternal

import androidx.datastore.core.CorruptionException
import app.flow.CorruptionHandler

class NoOpCorruptionHandler : CorruptionHandler {
    override fun handleCorruption(ex: CorruptionException): Any = throw ex
}
