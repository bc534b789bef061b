// Stand-ins for ML Kit and Guava internals the merged runnable names in its own package: ML Kit's
// model type, event name, event logger, options info, result callback and tracker with its
// context; Guava's direct-future value and failure, Futures.getDone, Strings.lenientFormat,
// MoreObjects.toStringHelper and its builder.
package app.tasks2

import dispatch.MultipurposeCallback
import tostring.ToStringNode
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

enum class ModelType { TYPE_THICK, TYPE_THIN }

enum class EventName { ON_DEVICE_BARCODE_CLOSE, ON_DEVICE_BARCODE_LOAD }

open class EventLogger(private val loggingKey: String) {
    open fun getLoggingKey(): String = loggingKey
}

class OptionsInfo(@JvmField val builder: Any?)

class ResultContext

open class ResultTracker {
    @JvmField val lock = Any()
    @JvmField var progress = 0f
    @JvmField val busy = AtomicBoolean()
    @JvmField var completions = 0
    open fun refresh(force: Boolean) {}
    open fun logCompletion(eventName: EventName?, token: Any?, progress: Float, context: ResultContext?) { completions++ }
}

open class ResultCallback(
    @JvmField val tracker: Any?, @JvmField val eventName: Any?, @JvmField val token: Any?, @JvmField val context: Any?,
) {
    @JvmField var failure: Throwable? = null
    open fun onFailure(t: Throwable?) { failure = t }
}

open class FutureBase {
    @JvmField @Volatile var value: Any? = null
}

open class DirectFuture : FutureBase()

class FailedValue(@JvmField val cause: Throwable)

object FutureUtils {
    @JvmStatic @Throws(java.util.concurrent.ExecutionException::class)
    fun getDone(future: Future<*>): Any? {
        check(future.isDone) { "Future was expected to be done: $future" }
        return app.work.FutureCombiner.awaitValue(future)
    }
}

object MessageFormatter {
    @JvmStatic fun format(template: String, vararg args: Any?): String {
        var result = template
        // Extra args are dropped; Guava's lenientFormat appends them in square brackets.
        for (arg in args) result = result.replaceFirst("%s", arg.toString())
        return result
    }
}

class DebugStringBuilder(private val className: String) {
    private val head = MultipurposeCallback(10)
    @JvmField var tail: Any? = head

    override fun toString(): String {
        val parts = ArrayList<String>()
        var node = head.secondary as MultipurposeCallback?
        while (node != null) {
            parts.add(node.primary.toString())
            node = node.secondary as MultipurposeCallback?
        }
        return className + parts.joinToString(", ", "{", "}")
    }
}

object ToStringSupport {
    /**
     * Ignores owner, while Guava names the helper after its simple class name.
     */
    @JvmStatic fun create(owner: Any): ToStringNode = ToStringNode().also { it.entry = ToStringNode() }
}
