// Stand-in for the measurement trigger broadcast receiver.
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class TriggerBroadcastReceiver(@JvmField val runtime: Any?) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}
}
