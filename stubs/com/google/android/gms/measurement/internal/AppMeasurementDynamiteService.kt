// Stand-in for Firebase Analytics' AppMeasurementDynamiteService (measurement SDK, not a
// dependency here); its field runtime is the measurement runtime.
package com.google.android.gms.measurement.internal

import measurement.MeasurementRuntime

open class AppMeasurementDynamiteService(@JvmField val runtime: MeasurementRuntime)
