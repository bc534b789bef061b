// Stand-in for ML Kit's barcode scanner implementation (ML Kit is not a dependency here): it keeps
// the options it was built with.
package com.google.mlkit.vision.barcode.internal

open class zzh(@JvmField val options: Any?)
