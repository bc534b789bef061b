package app.tasks

// Play services' task listener types under the names the scanner's listener uses.
typealias OnTaskCompleteListener = com.google.android.gms.tasks.OnCompleteListener<Any>
typealias OnTaskFailureListener = com.google.android.gms.tasks.OnFailureListener
typealias TaskHandle = com.google.android.gms.tasks.Task<Any>
