/*
 * Runnable that writes text into one of three binding fields of a SendingFragment, picked by type
 * (0 response, 1 notification, else data message), then calls onTextPasted.
 */
package app.ui2

class TextUpdateTask(val owner: SendingFragment, val text: String, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                owner.binding.responseText.setText(text)
                owner.onTextPasted()
            }
            1 -> {
                owner.binding.receivedNotificationText.setText(text)
                owner.onTextPasted()
            }
            else -> {
                owner.binding.receivedDataMessageText.setText(text)
                owner.onTextPasted()
            }
        }
    }
}
