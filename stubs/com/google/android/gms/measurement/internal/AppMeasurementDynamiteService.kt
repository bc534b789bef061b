// Stand-in for Firebase Analytics' AppMeasurementDynamiteService (measurement SDK, not a
// dependency here); its field a is the measurement host (minified name kept).
package com.google.android.gms.measurement.internal

import measurement.MeasurementHost

open class AppMeasurementDynamiteService(@JvmField val a: MeasurementHost)
