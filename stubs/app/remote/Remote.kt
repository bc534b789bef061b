// Stand-ins for the Remote Config fetch continuation (Continuation over a Play services Task).
package app.remote

typealias PendingTask = com.google.android.gms.tasks.Task<Any?>

interface TaskContinuation {
    fun fetch(h: PendingTask?): Any?
}
