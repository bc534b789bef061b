// Stand-in for DataStore's internal file storage built from a produceFile function.
package datastoreinternal

import java.io.File

class ProduceFileWrapper(val produceFile: () -> File)
