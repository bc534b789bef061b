// Stand-ins for Play services' DynamiteModule.VersionPolicy under the names the merged class uses:
// VersionSelector (compareVersions = selectModule), VersionSource (IVersions, whose methods are
// minified in the library) and ModuleSelection (SelectionResult's three fields).
package modules

import android.content.Context

interface VersionSource {
    fun getRemoteVersion(context: Context, packageName: String): Int
    fun getLocalVersion(context: Context, packageName: String, forceStaging: Boolean): Int
}

class ModuleSelection {
    @JvmField var localVersion = 0
    @JvmField var remoteVersion = 0
    @JvmField var selection = 0
}

interface VersionSelector {
    fun compareVersions(context: Context, packageName: String, versions: VersionSource): ModuleSelection
}
