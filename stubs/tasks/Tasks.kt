// Points the task names the library copies use at Play services' real Tasks classes.
package tasks

typealias CompletionListener = com.google.android.gms.tasks.OnCompleteListener<Any?>
typealias SuccessListener = com.google.android.gms.tasks.OnSuccessListener<Any?>
typealias TaskHandle = com.google.android.gms.tasks.Task<Any?>
typealias PendingTask = com.google.android.gms.tasks.Task<Any?>
typealias TaskSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
