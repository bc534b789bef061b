// Stand-ins for Firebase Analytics measurement internals (com.google.android.gms.measurement.internal,
// obfuscated there) that merged runnables call: the runtime (MeasurementRuntime) with its worker, logger, config, prefs, identity, utils, service client and event
// manager; the frontend, session manager and storage; the parcels and tasks they pass. Each holds
// only what the callers read, write or call; the runtime's components start uninitialised.
package measurement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import app.core.ConsentType
import bridge.InterceptorProxy
import com.google.android.gms.internal.measurement.BundleReceiver
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import shared.LogChannel
import util.StringPreference
import core.WorkerComponent

open class MeasurementLogger {
    @JvmField val verbose = LogChannel(Log.VERBOSE)
    @JvmField val debug = LogChannel(Log.DEBUG)
    @JvmField val info = LogChannel(Log.INFO)
    @JvmField val warn = LogChannel(Log.WARN)
    @JvmField val error = LogChannel(Log.ERROR)
}

open class WorkerThread {
    @JvmField var initialized = false
    /**
     * Never throws, whereas Play services' component throws IllegalStateException when called off
     * the worker thread or before initialisation.
     */
    open fun checkOnWorkerThread() {}
    open fun checkInitialized() {}
    open fun onInitialize() {}
    /**
     * Can be repeated here; the real component throws on a second initialisation.
     */
    open fun initialize() { onInitialize(); initialized = true }
    open fun logger(): MeasurementLogger = MeasurementLogger()
    open fun getLogger(): MeasurementLogger = logger()
}

class LongPreference(@JvmField var value: Long = 0L) {
    fun get(): Long = value
    fun set(value: Long) { this.value = value }
}

class ValuePref<T>(@JvmField var value: T? = null) {
    fun get(): T? = value
    fun set(value: T?) { this.value = value }
}

enum class ConsentValue { UNINITIALIZED, POLICY, DENIED, GRANTED }

open class ConsentState(@JvmField val consents: MutableMap<ConsentType, ConsentValue>, @JvmField val source: Int) {
    constructor(source: Int) : this(EnumMap(ConsentType::class.java), source)

    fun isGranted(type: ConsentType): Boolean = consents[type] != ConsentValue.DENIED

    companion object {
        // Lower sources take precedence; equal sources replace each other.
        @JvmStatic fun hasPrecedence(source: Int, other: Int): Boolean = source <= other
        /**
         * Ignores the bundle, whereas the real parser reads consent values such as ad_storage and
         * analytics_storage from it.
         */
        @JvmStatic fun fromBundle(source: Int, bundle: Bundle): ConsentState = ConsentState(source)
    }
}

open class DmaConsent(
    @JvmField val consents: MutableMap<ConsentType, ConsentValue>, @JvmField val source: Int,
    @JvmField val adPersonalization: Boolean?, @JvmField val serialized: String?,
) {
    constructor(adUserData: Boolean?, source: Int, adPersonalization: Boolean?, serialized: String?) :
        this(EnumMap(ConsentType::class.java), source, adPersonalization, serialized)

    companion object {
        @JvmStatic fun parse(settings: String?): DmaConsent = DmaConsent(null as Boolean?, 100, null, settings)
        @JvmStatic fun fromBundle(source: Int, bundle: Bundle): DmaConsent = DmaConsent(null as Boolean?, source, null, null)
        // Always null, even when the bundle holds ad_personalization, which the real reader
        // returns.
        @JvmStatic fun readAdPersonalization(bundle: Bundle): Boolean? = null
    }
}

enum class Flags { TRIGGER_BROADCASTS, TRIGGER_URI_TIMESTAMPS }

open class MeasurementConfig {
    @JvmField var debugAppPackage: String? = null
    open fun isEnabled(appId: String?, flag: Flags): Boolean = false
    open fun getConsentDefault(key: String, defaultValue: Boolean): ConsentValue = ConsentValue.UNINITIALIZED
    open fun readBooleanFlag(key: String): Boolean? = null
    open fun isRunningInTest(): Boolean = false
}

open class MeasurementPrefs(runtime: Any?) : WorkerComponent(runtime) {
    @JvmField val sessionIdPref = LongPreference()
    @JvmField val firstOpenTime = LongPreference()
    @JvmField val adPersonalizationPref = ValuePref<Boolean>()
    @JvmField val installReferrer = ValuePref<String>()
    @JvmField val instanceId = StringPreference()
    @JvmField val featureRollouts = StringPreference()
    @JvmField val initializationDone = ValuePref<Boolean>()
    @JvmField val savedParams = SavedParams()
    @JvmField var collectionPrefs: SharedPreferences? = null
    @JvmField var triggerUriTimestamps = SparseArray<Long>()
    @JvmField val timestamps = HashMap<Any?, Long>()
    @JvmField var deferredCollection: Boolean? = null
    open fun getConsent(): ConsentState = ConsentState(100)
    open fun consent(): ConsentState = getConsent()
    open fun getSharedPreferences(): SharedPreferences = (runtime as MeasurementRuntime).context!!.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
    open fun getDefaultSharedPreferences(): SharedPreferences = getSharedPreferences()
    open fun isSessionExpired(now: Long): Boolean = true
    open fun triggerTimestamps(): MutableMap<Any?, Long> = timestamps
    open fun getTriggerUriTimestamps(): SparseArray<Long> = triggerUriTimestamps
    open fun setTriggerUriTimestamps(timestamps: SparseArray<Long>) { triggerUriTimestamps = timestamps }
    open fun setDeferredCollection(deferred: Boolean) { deferredCollection = deferred }

    class SavedParams {
        fun toBundle(): Bundle = Bundle()
    }
}

open class SessionManager : WorkerThread() {
    @JvmField val store = MeasurementPrefs(null)
    open fun storage(): MeasurementPrefs = store
}

open class SessionTracker {
    @JvmField val sessionTimer = SessionTimer()

    class SessionTimer {
        @JvmField var resets = 0
        fun reset() { resets++ }
    }
}

open class MeasurementUtils(runtime: Any?) : WorkerComponent(runtime) {
    constructor() : this(null)
    open fun createEvent(name: String?, params: Bundle?, origin: String, timestamp: Long, checkName: Boolean): Any? = name
    open fun sendLong(receiver: BundleReceiver, value: Long) { receiver.receive(Bundle().apply { putLong("r", value) }) }
    open fun deliverBoolean(receiver: BundleReceiver, value: Boolean) { receiver.receive(Bundle().apply { putBoolean("r", value) }) }
    open fun isFastDebugApp(appPackage: String?, debugPackage: String?): Boolean = appPackage != null && appPackage == debugPackage
    open fun getTriggerSupport(): Long = 0L
    /**
     * Grants every permission, whereas the real utility asks the package manager.
     */
    open fun hasPermission(permission: String): Boolean = true
    open fun getGmsVersion(): Long = 0L

    companion object {
        /**
         * Both checks always report false; the real ones look up the app's measurement receiver
         * and service through the package manager.
         */
        @JvmStatic fun isReceiverEnabled(context: Context): Boolean = false
        @JvmStatic fun isServiceEnabled(context: Context): Boolean = false
        @JvmStatic fun appIdChanged(appId: String?, storedAppId: String?, adMobAppId: String?, storedAdMobAppId: String?): Boolean =
            appId != storedAppId || adMobAppId != storedAdMobAppId
    }
}

class UserPropertyParcel(@JvmField val timestamp: Long, @JvmField val value: Any?, @JvmField val name: String?, @JvmField val origin: String) {
    fun getValue(): Any? = value
}

class ConditionalProperty(
    @JvmField val appId: String?, @JvmField val origin: String, @JvmField val valueHolder: UserPropertyParcel,
    @JvmField val creationTimestamp: Long, @JvmField val active: Boolean, @JvmField val triggerEventName: String?,
    @JvmField val triggerEvent: Any?, @JvmField val triggerTimeout: Long, @JvmField val timedOutEvent: Any?,
    @JvmField val timeToLive: Long, @JvmField val expiredEvent: Any?,
)

class TriggerEntry(@JvmField val source: Any?, @JvmField val timestamp: Long)

class TriggerUriEntry(@JvmField val uri: String, @JvmField val source: Int, @JvmField val timestamp: Long)

interface MeasurementServiceApi {
    @Throws(RemoteException::class)
    fun setCurrentScreen(instanceId: Long, name: String?, className: String?, packageName: String)
}

class AppMetadata

class ScreenInfo(@JvmField val instanceId: Long, @JvmField val name: String?, @JvmField val className: String?)

open class ServiceClient(runtime: Any?) : WorkerComponent(runtime) {
    constructor() : this(null)
    @JvmField var service: MeasurementServiceApi? = null
    @JvmField val queue = ArrayList<Runnable>()
    @JvmField var remote = false
    open fun isConnected(): Boolean = service != null
    open fun resetTimeout() {}
    open fun restartIdleTimer() = resetTimeout()
    open fun flushQueue() { queue.forEach { it.run() }; queue.clear() }
    open fun runQueuedTasks() = flushQueue()
    open fun sendConditionalProperty(property: ConditionalProperty) {}
    open fun createAppMetadata(flag: Boolean): AppMetadata = AppMetadata()
    open fun buildAppMetadata(flag: Boolean): AppMetadata = createAppMetadata(flag)
    open fun enqueue(task: Runnable) { queue.add(task) }
    open fun submit(task: Runnable) = enqueue(task)
    open fun requestAppInstanceId(result: AtomicReference<String?>) {}
    open fun usesRemoteService(): Boolean = remote
    open fun getUtils(): MeasurementUtils = (runtime as? MeasurementRuntime)?.utils ?: MeasurementUtils()
    open fun resendConsent(flag: Boolean) {}
    open fun connectToService() {}
    open fun disconnectFromService() { service = null }
}

class ServiceConnectionHandler(@JvmField val client: ServiceClient) {
    @JvmField var connecting = false
}

open class AppIdentity(runtime: Any?) : WorkerComponent(runtime) {
    @JvmField var instanceId: String? = null
    @JvmField var instanceIdSetTime = 0L
    @JvmField var dynamiteVersion = 0L
    @JvmField var adMobAppId: String? = null
    @JvmField var appId: String? = null
    open fun getAppPackage(): String? = (runtime as? MeasurementRuntime)?.context?.packageName
    open fun getAppId(): String? = appId
    open fun resetIdentity() { instanceIdSetTime = 0L }
}

open class LifecycleTracker(runtime: Any?) : WorkerComponent(runtime) {
    @JvmField var started = false
    open fun start() { started = true }
}

open class EventStore(runtime: Any?) : WorkerComponent(runtime)

class InstallReferrerClient(@JvmField val runtime: MeasurementRuntime) {
    fun hasService(): Boolean = false
    fun isPending(): Boolean = false
}

class InstallReferrerRequest(@JvmField val client: InstallReferrerClient, @JvmField val packageName: String)

class InitParams(@JvmField val dynamiteVersion: Long, @JvmField val initConfig: com.google.android.gms.internal.measurement.InitConfig?)

open class TcfPrefListener : SharedPreferences.OnSharedPreferenceChangeListener {
    @JvmField var owner: Any? = null
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {}
}

class TcfUpdateTask(@JvmField val manager: Any?, @JvmField val runtime: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}

class ConsentSyncTask(@JvmField val kind: Int) : Runnable {
    @JvmField var client: ServiceClient? = null
    override fun run() {}
}

class TriggerWorker(@JvmField val kind: Int) : Runnable {
    @JvmField var owner: Any? = null
    override fun run() {}
}

open class EventManager(runtime: Any?) : WorkerComponent(runtime) {
    @JvmField var registeringTrigger = false
    @JvmField var triggerRetryLevel = 1
    @JvmField var tcfListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    @JvmField var tcfUpdateTask: Runnable? = null
    @JvmField var collectionEnabled: Boolean? = null
    lateinit var referrerClient: InstallReferrerClient
    open fun registerNextTrigger() {}
    open fun applyConsent(consent: ConsentState, time: Long, flag: Boolean) {}
    open fun setDefaultConsent(consent: ConsentState) {}
    open fun applyDmaConsent(consent: DmaConsent, flag: Boolean) {}
    open fun setUserProperty(origin: String?, name: String, value: String, flag: Boolean, time: Long) {}
    open fun updateTcfData() {}
    open fun restoreInstanceId(id: String?) {}
    open fun onCollectionEnabled() {}
    open fun setCollectionEnabled(enabled: Boolean?, flag: Boolean) { collectionEnabled = enabled }
}

class MeasurementEngine {
    @JvmField var started = false
    fun ensureStarted() { started = true }
    fun getAppMetadata(appId: String): AppMetadata? = null
    fun clearProperty(property: ConditionalProperty, metadata: AppMetadata) {}
    fun setProperty(property: ConditionalProperty, metadata: AppMetadata) {}
}

class MeasurementServiceImpl(@JvmField val engine: MeasurementEngine)

open class MeasurementFrontend(@JvmField val host: Any?) : WorkerThread() {
    @JvmField var eventInterceptor: InterceptorProxy? = null
    private val sessions = SessionManager()
    private val triggers = ArrayList<TriggerEntry>()
    open fun utils(): MeasurementUtils = MeasurementUtils()
    open fun sessionManager(): SessionManager = sessions
    open fun storage(): MeasurementPrefs = sessions.store
    open fun pendingTriggers(): MutableList<TriggerEntry> = triggers
    open fun processTriggers() {}
}

class DataStore {
    fun resetData() {}
}

open class MeasurementRuntime(@JvmField val context: Context?) {
    @JvmField val worker = WorkerThread()
    @JvmField var logger = MeasurementLogger()
    @JvmField val config = MeasurementConfig()
    @JvmField var prefs = MeasurementPrefs(this)
    @JvmField var utils = MeasurementUtils(this)
    @JvmField var appIdentity = AppIdentity(this)
    @JvmField var eventStore = EventStore(this)
    @JvmField var serviceClient = ServiceClient(this)
    @JvmField var lifecycleTracker = LifecycleTracker(this)
    @JvmField var eventManager = EventManager(this)
    @JvmField val sessionTracker = SessionTracker()
    @JvmField var frontend = MeasurementFrontend(this)
    @JvmField val initializedComponents = AtomicInteger()
    @JvmField var expectedComponents = 0
    @JvmField var initialized = false
    @JvmField var overrideAppId: String? = null
    @JvmField var firstOpenTime = 0L
    @JvmField var collectionFlag: Boolean? = null
    @JvmField var logs: MeasurementLogger = logger
    private val dataStore = DataStore()

    constructor() : this(null)

    open fun isEnabled(): Boolean = false
    open fun isMeasurementEnabled(): Boolean = isEnabled()
    open fun canUpload(): Boolean = false
    open fun serviceClient(): ServiceClient = serviceClient
    open fun getServiceClient(): ServiceClient = serviceClient
    open fun getAppIdentity(): AppIdentity = appIdentity
    open fun getDataStore(): DataStore = dataStore
    open fun prepareIdentity() {}

    companion object {
        @JvmStatic fun checkReady(component: Any?) { checkNotNull(component) { "Component not created" } }
        /**
         * Only checks for null; the real runtime also throws when the component exists but is not
         * initialised.
         */
        @JvmStatic fun checkInitialized(component: Any?) { checkReady(component) }
        @JvmStatic fun checkActive(component: Any?) { checkReady(component) }
        @JvmStatic fun requireUtils(utils: MeasurementUtils?) = checkReady(utils)
        @JvmStatic fun requireLogger(logs: MeasurementLogger?) = checkReady(logs)
        @JvmStatic fun requireFrontend(frontend: MeasurementFrontend?) = checkReady(frontend)
    }
}

open class ComponentProvider {
    private val handler = Handler(Looper.getMainLooper())
    open fun prepare() {}
    open fun scheduler(): Handler = handler
}

open class HandleLifecycle(@JvmField var scheduledAt: Long) {
    open fun execute() {}
}
