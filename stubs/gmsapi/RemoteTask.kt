// Stand-in for Play services' RemoteCall: runs a call on a client and completes a task source.
package gmsapi

interface RemoteTask {
    fun accept(obj: Any?, obj2: Any?)
}
