// Stand-in for the multidex support library's installer internals that FirebaseTesterApp calls.
// Every VM this app runs on (ART, and the JVM under Robolectric) loads all dex files itself, which
// is what vmSupportsMultidex reports from the VM version as the library does; install() has
// nothing to patch then.
package multidex

import android.content.Context
import java.io.File

object DexInstaller {
    val installedApks: MutableSet<File> = HashSet()

    val vmSupportsMultidex: Boolean = System.getProperty("java.vm.version")
        ?.let { Regex("(\\d+)\\.(\\d+)").find(it) }
        ?.let { val major = it.groupValues[1].toInt(); major > 2 || (major == 2 && it.groupValues[2].toInt() >= 1) }
        ?: false

    fun install(context: Context, sourceApk: File, dataDir: File) {
        installedApks.add(sourceApk)
    }
}
