// Stand-ins for a library pending work item with its token, and emoji2's metadata repository
// (MetadataRepo, whose constructor is private there).
package app.tasks

import android.graphics.Typeface

interface PendingWork {
    fun execute()
}

class WorkToken

class MetadataRepo(@JvmField val typeface: Typeface, @JvmField val metadata: Any?)
