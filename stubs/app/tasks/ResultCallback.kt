// Stand-in for the callback and model ActionRunnable hands on (modes 2 and 4), which the first
// commit names but does not hold; only the members it calls.
package app.tasks

interface ResultCallback<T> {
    fun onResult(result: T)
}

class PushModel
