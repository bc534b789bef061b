// Stand-in for a CameraX size-selection flag holder; it keeps the flag it is built with.
package sizing

class SizeFlags(val enabled: Boolean)
