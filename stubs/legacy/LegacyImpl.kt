// Stand-in for CameraX camera2's pre-API-23 session/device compat implementation; it holds the
// wrapped object and its handler holder.
package legacy

class LegacyImpl(@JvmField val target: Any?, @JvmField val holder: Any?)
