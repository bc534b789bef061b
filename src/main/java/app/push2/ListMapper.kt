/*
 * Converts lists of stored entities into view models, with the constructor's type choosing the
 * entity class and the conversion. The companion holds one shared instance per type for Rx map
 * steps.
 */
package app.push2

import com.torbevio.firebasetester.models.entity.HistoryMessage
import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.SavedPush
import com.torbevio.firebasetester.models.entity.SendingHistoryItem
import io.reactivex.rxjava3.functions.Function

class ListMapper(val type: Int) : Function<Any, Any> {

    /**
     * The cast is unchecked, so a list of the wrong element type fails only when an element is
     * converted; any type outside 0 to 3 is treated as saved pushes.
     */
    override fun apply(t: Any): Any = when (type) {
        0 -> (t as List<SavedApplication>).map { it.toApplicationVM(null) }
        1 -> (t as List<HistoryMessage>).map { it.toPushHistoryVM() }
        2 -> (t as List<HistoryMessage>).map { it.toPushHistoryVM() }
        3 -> (t as List<SendingHistoryItem>).map { it.toSendingHistoryVM() }
        else -> (t as List<SavedPush>).map { it.toPushVM() }
    }

    companion object {
        @JvmField
        val appsMapper: ListMapper = ListMapper(0)
        @JvmField
        val receivedHistoryMapper: ListMapper = ListMapper(1)
        @JvmField
        val sentHistoryMapper: ListMapper = ListMapper(2)
        @JvmField
        val sendingHistoryMapper: ListMapper = ListMapper(3)
        @JvmField
        val pushesMapper: ListMapper = ListMapper(4)
    }
}
