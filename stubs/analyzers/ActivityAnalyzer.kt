// Stand-in for the image-analysis analyzer the camera start builds around its activity.
package analyzers

class ActivityAnalyzer(@JvmField val activity: Any?, @JvmField val kind: Int)
