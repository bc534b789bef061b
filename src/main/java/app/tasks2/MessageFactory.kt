/*
 * Each builder returns a fresh DialogBuilder with only its text or resource id set. createInfo is
 * the same as fromText.
 */
package app.tasks2

import app.presentation.DialogBuilder

/** Builds the messages screens show through showMessage/postMessage. */
object MessageFactory {
    @JvmStatic
    fun fromText(text: String): DialogBuilder = DialogBuilder().apply { this.text = text }

    @JvmStatic
    fun fromResource(resId: Int): DialogBuilder = DialogBuilder().apply { messageResId = resId }

    @JvmStatic
    fun createInfo(text: String): DialogBuilder = fromText(text)
}
