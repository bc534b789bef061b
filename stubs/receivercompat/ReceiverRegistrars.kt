// Stand-ins for androidx core's ContextCompat receiver registration per API level.
package receivercompat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Handler

object Api33ReceiverRegistrar {
    @JvmStatic fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, permission: String?, handler: Handler?, flags: Int) =
        context.registerReceiver(receiver, filter, permission, handler, flags)
}

object Api26ReceiverRegistrar {
    @JvmStatic fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, permission: String?, handler: Handler?, flags: Int) =
        context.registerReceiver(receiver, filter, permission, handler, flags)
}
