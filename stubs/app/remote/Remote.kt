// Stand-ins for the Remote Config fetch continuation (Continuation over a Play services Task).
package app.remote

interface TaskContinuation {
    fun fetch(h: com.google.android.gms.tasks.Task<Any?>?): Any?
}
