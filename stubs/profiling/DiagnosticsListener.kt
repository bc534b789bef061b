// Stand-in for ProfileInstaller's DiagnosticsCallback as the merged handler implements it.
package profiling

interface DiagnosticsListener {
    fun onResultReceived(code: Int, data: Any?)
    fun onDiagnosticReceived()
}
