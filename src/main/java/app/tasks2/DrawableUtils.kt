/*
 * Loads a drawable through AppCompatResources, which also inflates vector drawables on older
 * platform versions.
 */
package app.tasks2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

object DrawableUtils {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
