// Stand-in for emoji2's EmojiTextViewHelper (emoji2 is not a dependency here): it keeps its view.
package app.dispatch

import android.widget.TextView

class TextViewHelper(@JvmField val textView: TextView)
