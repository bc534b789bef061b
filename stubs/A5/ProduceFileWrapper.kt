// Stand-in for DataStore's internal file storage built from a produceFile function.
package A5

import java.io.File

class ProduceFileWrapper(val produceFile: () -> File)
