// Stand-ins for ML Kit's BarcodeScannerOptions (formats, all potential barcodes, zoom suggestion)
// and ZoomSuggestionOptions (callback, maximum zoom ratio) under the names the code uses.
package app.scanner

class ScannerOptions(val formats: Int, val enableAllPotentialBarcodes: Boolean, val zoomOptions: ZoomOptions)

class ZoomOptions(val callback: Any?, val maxSupportedZoomRatio: Float)
