// Stand-in for the measurement library's log-event target; only the order of its values is read.
package com.google.android.gms.internal.measurement

enum class LogLevel { ERROR, WARNING, VERBOSE, INFO, DEBUG }
