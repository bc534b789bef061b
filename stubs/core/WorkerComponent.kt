// Stand-in for a measurement runtime component (zzf/zzhd in Firebase Analytics): its runtime and
// the prefs storage it reads.
package core

import measurement.MeasurementPrefs
import measurement.MeasurementRuntime
import measurement.WorkerThread

open class WorkerComponent(@JvmField val runtime: Any?) : WorkerThread() {
    open fun getStorage(): MeasurementPrefs = (runtime as MeasurementRuntime).prefs
}
