// Stand-in for emoji2's EmojiEditTextHelper, under the name the merged delegate uses: it keeps
// the edit text it helps.
package com.google.android.gms.internal.measurement

import android.widget.EditText

class c2_2(@JvmField val editText: EditText)
