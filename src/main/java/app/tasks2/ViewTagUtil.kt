/*
 * Stores a TagValue on a view under the mlkit_tag_value tag id.
 */
package app.tasks2

import viewtree.TagValue
import android.view.View
import com.torbevio.firebasetester.R

internal fun View.setTagValue(value: TagValue) {
    setTag(R.id.mlkit_tag_value, value)
}
