// Stand-ins for OkHttp's RealConnectionPool (IdleConnectionPool) and CameraX PreviewView's
// stream-state observer (StreamStateObserver).
package connection

import java.util.concurrent.TimeUnit

class IdleConnectionPool(@JvmField val scheduler: Any?, @JvmField val unit: TimeUnit)

class StreamStateObserver(@JvmField val cameraInfo: Any?, @JvmField val liveData: Any?, @JvmField val implementation: Any?)
