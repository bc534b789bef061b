/*
 * Wraps a TextInputEditText in a TextViewSource through a textChanges extension.
 */
@file:JvmName("TextChangesKt")

package app.glue

import app.text.TextViewSource
import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.textChanges(): TextViewSource = TextViewSource(this)
