/*
 * Parses media type strings with the same token rules okhttp3 uses, and finds or creates a loader
 * thread whose context class loader is cached in a top-level variable. parseMediaType checks the
 * type/subtype head and each parameter, rejecting malformed input or conflicting charsets, then
 * lets okhttp3 build the MediaType. parseMediaTypeOrNull turns those rejections into null.
 * findDynamiteClassLoader shares the dynamiteThread and dynamiteClassLoader variables, filling the
 * thread first and the loader only once a non-null one is read.
 */
package app.util

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import modules.DynamiteLoaderThread
import android.os.Looper
import android.util.Log
import java.util.Locale
import java.util.regex.Pattern

// The patterns okhttp3.MediaType keeps private: a token, "type/subtype" and one ";name=value" parameter.
private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
private val TYPE_SUBTYPE: Pattern = Pattern.compile("$TOKEN/$TOKEN")
/**
 * Group 1 is the parameter name, group 2 an unquoted value and group 3 a double-quoted value
 * without its quotes; a bare ";" matches with all three null.
 */
private val PARAMETER: Pattern = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|\"([^\"]*)\"))?")

@JvmField
var dynamiteClassLoader: ClassLoader? = null

@JvmField
var dynamiteThread: Thread? = null

fun String.parseMediaType(): MediaType {
    // Parse the type and subtype.
    val typeSubtypeMatcher = TYPE_SUBTYPE.matcher(this)
    // lookingAt anchors the match at the start but allows more text after it, which the parameter
    // loop then consumes.
    if (!typeSubtypeMatcher.lookingAt()) {
        throw IllegalArgumentException("No subtype found for: \"$this\"")
    }
    val type = typeSubtypeMatcher.group(1).lowercase(Locale.US)
    val subtype = typeSubtypeMatcher.group(2).lowercase(Locale.US)

    // Parse the parameters, looking specifically for a "charset".
    var charset: String? = null
    val parameterMatcher = PARAMETER.matcher(this)
    var s = typeSubtypeMatcher.end()
    while (s < length) {
        parameterMatcher.region(s, length)
        if (!parameterMatcher.lookingAt()) {
            throw IllegalArgumentException("Parameter is not formatted correctly: \"${substring(s)}\" for: \"$this\"")
        }
        val name = parameterMatcher.group(1)
        // Parameters other than charset, and empty ones, are only stepped over; their format was
        // still checked by the match above.
        if (name == null || !name.equals("charset", ignoreCase = true)) {
            s = parameterMatcher.end()
            continue
        }
        var charsetParameter = parameterMatcher.group(2)
        if (charsetParameter == null) {
            charsetParameter = parameterMatcher.group(3)
        } else if (charsetParameter.startsWith("'") && charsetParameter.endsWith("'") && charsetParameter.length > 2) {
            charsetParameter = charsetParameter.substring(1, charsetParameter.length - 1) // Strip quotes.
        }

        // Prevent multiple charset parameters.
        if (charset != null && !charsetParameter.equals(charset, ignoreCase = true)) {
            throw IllegalArgumentException("Multiple charsets defined: \"$charset\" and: \"$charsetParameter\" for: \"$this\"")
        }
        charset = charsetParameter
        s = parameterMatcher.end()
    }
    // The checks above only validate; the returned MediaType is built by okhttp3 from the whole
    // original string.
    return toMediaType()
}

fun String.parseMediaTypeOrNull(): MediaType? {
    return try {
        parseMediaType()
    } catch (e: IllegalArgumentException) {
        null
    }
}

// Finds or starts the "GmsDynamite" thread and caches its context class loader.
@Synchronized
fun findDynamiteClassLoader(): ClassLoader? {
    // Only a non-null loader ends the work for later calls; while it stays null, each call reads
    // the context class loader again, reusing dynamiteThread if one was found.
    if (dynamiteClassLoader == null) {
        var thread = dynamiteThread
        var loader: ClassLoader? = null
        if (thread == null) {
            val mainGroup = Looper.getMainLooper().thread.threadGroup
            if (mainGroup != null) {
                synchronized(Void::class.java) {
                    try {
                        val groupCount = mainGroup.activeGroupCount()
                        val groups = arrayOfNulls<ThreadGroup>(groupCount)
                        mainGroup.enumerate(groups)
                        var loaderGroup: ThreadGroup? = null
                        for (i in 0 until groupCount) {
                            val candidate = groups[i]!!
                            if ("dynamiteLoader" == candidate.name) {
                                loaderGroup = candidate
                                break
                            }
                        }
                        val group = loaderGroup ?: ThreadGroup(mainGroup, "dynamiteLoader")
                        val threadCount = group.activeCount()
                        val threads = arrayOfNulls<Thread>(threadCount)
                        group.enumerate(threads)
                        var loaderThread: Thread? = null
                        for (i in 0 until threadCount) {
                            val candidate = threads[i]!!
                            if ("GmsDynamite" == candidate.name) {
                                loaderThread = candidate
                                break
                            }
                        }
                        if (loaderThread != null) {
                            thread = loaderThread
                        } else {
                            val newThread = DynamiteLoaderThread(group, "GmsDynamite")
                            thread = newThread
                            newThread.contextClassLoader = null
                            newThread.start()
                        }
                    } catch (e: SecurityException) {
                        // On a SecurityException the thread stays null, so dynamiteThread is
                        // stored as null and the search runs again on the next call.
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                    }
                }
            }
            dynamiteThread = thread
        }
        val current = thread
        if (current != null) {
            synchronized(current) {
                try {
                    loader = current.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                }
            }
        }
        dynamiteClassLoader = loader
    }
    return dynamiteClassLoader
}
