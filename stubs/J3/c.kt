// Stand-in for the AsyncFunction wrapper CameraX hands to Futures.transform, under the shrunk name the
// code uses.
package J3

class c(val function: (Any?) -> Any?, val kind: Int)
