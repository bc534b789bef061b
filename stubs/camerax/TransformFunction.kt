// Stand-in for the AsyncFunction wrapper CameraX hands to Futures.transform.
package camerax

class TransformFunction(val function: (Any?) -> Any?, val kind: Int)
