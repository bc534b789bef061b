// Stand-in for DataStore's internal DataStoreImpl over a core.
package datastoreinternal

import app.flow.DataStoreCore

class DataStoreImpl(val core: DataStoreCore)
