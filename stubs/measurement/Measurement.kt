// Stand-ins for Firebase Analytics measurement internals (com.google.android.gms.measurement.internal,
// obfuscated there) that merged runnables call: the frontend with its host, storage, session
// manager and utils, the service client and its connection state, the task queue, log channels,
// and the parcels they pass. Each holds only what the callers read, write or call.
package measurement

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.core.ConsentType
import bridge.InterceptorProxy
import com.google.android.gms.internal.measurement.b0_2

class LogChannel(private val level: Int) {
    fun log(message: String) { Log.println(level, "FA", message) }
    fun logWithCause(cause: Throwable?, message: String) { Log.println(level, "FA", message + ": " + cause) }
}

open class Logger {
    @JvmField val verbose = LogChannel(Log.VERBOSE)
    @JvmField val debug = LogChannel(Log.DEBUG)
    @JvmField val info = LogChannel(Log.INFO)
    @JvmField val error = LogChannel(Log.ERROR)
}

open class Worker {
    open fun checkOnWorkerThread() {}
    open fun checkInitialized() {}
    open fun logger(): Logger = Logger()
}

class LongPref(@JvmField var value: Long = 0L) {
    fun get(): Long = value
}

class Consent(private val granted: Set<ConsentType>) {
    fun isGranted(type: ConsentType): Boolean = type in granted
}

open class Storage {
    @JvmField val sessionIdPref = LongPref()
    @JvmField val timestamps = HashMap<Any?, Long>()
    open fun consent(): Consent = Consent(emptySet())
    open fun isSessionExpired(now: Long): Boolean = true
    open fun triggerTimestamps(): MutableMap<Any?, Long> = timestamps
}

open class SessionManager : Worker() {
    @JvmField val store = Storage()
    open fun storage(): Storage = store
}

open class MeasurementUtils {
    open fun createEvent(name: String?, params: Bundle?, origin: String, timestamp: Long, checkName: Boolean): Any? = name
    open fun sendLong(receiver: b0_2, value: Long) { receiver.zza(Bundle().apply { putLong("r", value) }) }
}

class UserPropertyParcel(@JvmField val timestamp: Long, @JvmField val value: Any?, @JvmField val name: String?, @JvmField val origin: String)

class ConditionalProperty(
    @JvmField val appId: String?, @JvmField val origin: String, @JvmField val property: UserPropertyParcel,
    @JvmField val creationTimestamp: Long, @JvmField val active: Boolean, @JvmField val triggerEventName: String?,
    @JvmField val triggerEvent: Any?, @JvmField val triggerTimeout: Long, @JvmField val timedOutEvent: Any?,
    @JvmField val timeToLive: Long, @JvmField val expiredEvent: Any?,
)

class TriggerEntry(@JvmField val source: Any?, @JvmField val timestamp: Long)

interface MeasurementService

open class ServiceClient : Worker() {
    @JvmField var service: MeasurementService? = null
    @JvmField val queue = ArrayList<Runnable>()
    open fun isConnected(): Boolean = service != null
    open fun resetTimeout() {}
    open fun flushQueue() { queue.forEach { it.run() }; queue.clear() }
    open fun sendConditionalProperty(property: ConditionalProperty) {}
    open fun createAppMetadata(flag: Boolean): Any? = null
    open fun enqueue(task: Runnable) { queue.add(task) }
}

class ServiceConnectionState(@JvmField val client: ServiceClient) {
    @JvmField var connecting = false
}

open class MeasurementHost {
    @JvmField var utils: MeasurementUtils = MeasurementUtils()
    @JvmField var logs: Logger = Logger()
    @JvmField var frontend: MeasurementFrontend = MeasurementFrontend(this)
    private val client = ServiceClient()
    open fun isEnabled(): Boolean = false
    open fun serviceClient(): ServiceClient = client

    companion object {
        @JvmStatic fun requireUtils(utils: MeasurementUtils?) { checkNotNull(utils) { "Component not created" } }
        @JvmStatic fun requireLogger(logs: Logger?) { checkNotNull(logs) { "Component not created" } }
        @JvmStatic fun requireFrontend(frontend: MeasurementFrontend?) { checkNotNull(frontend) { "Component not created" } }
    }
}

open class MeasurementFrontend(@JvmField val host: Any?) : Worker() {
    @JvmField var eventInterceptor: InterceptorProxy? = null
    private val sessions = SessionManager()
    private val triggers = ArrayList<TriggerEntry>()
    open fun utils(): MeasurementUtils = MeasurementUtils()
    open fun sessionManager(): SessionManager = sessions
    open fun storage(): Storage = sessions.store
    open fun pendingTriggers(): MutableList<TriggerEntry> = triggers
    open fun processTriggers() {}
}

open class ComponentProvider {
    private val handler = Handler(Looper.getMainLooper())
    open fun prepare() {}
    open fun scheduler(): Handler = handler
}

open class HandleLifecycle(@JvmField var scheduledAt: Long) {
    open fun execute() {}
}
