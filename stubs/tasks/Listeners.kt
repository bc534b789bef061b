// Points FailureListener at Play services' OnFailureListener; TaskCallback is a marker the merged
// class carries (no members are called through it).
package tasks

typealias FailureListener = com.google.android.gms.tasks.OnFailureListener

interface TaskCallback
