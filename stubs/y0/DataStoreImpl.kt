// Stand-in for DataStore's internal DataStoreImpl over a core.
package y0

import app.flow.DataStoreCore

class DataStoreImpl(val core: DataStoreCore)
