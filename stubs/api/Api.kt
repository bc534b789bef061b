// Stand-ins for Play services' GoogleApiManager internals: the manager's connections by key, one
// connection's failure callback, and greenrobot EventBus's pending-post queue (PostQueue).
package api

import com.google.android.gms.common.ConnectionResult

class ApiKey

open class ApiConnection {
    @JvmField var lastFailure: ConnectionResult? = null
    open fun onConnectionFailed(result: ConnectionResult, error: Exception?) { lastFailure = result }
}

open class ApiManager {
    @JvmField val connections = HashMap<ApiKey, ApiConnection>()
}

class PostQueue(@JvmField val maxMillis: Int, @JvmField val fair: Boolean) {
    /**
     * Unsynchronized, unlike EventBus's pending-post queue, whose enqueue and poll hold its lock.
     */
    private val posts = ArrayDeque<Any>()
    fun add(post: Any) { posts.addLast(post) }
    fun poll(): Any? = posts.removeFirstOrNull()
}
