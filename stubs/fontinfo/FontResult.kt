// Stand-in for androidx core's FontsContractCompat.FontInfo / fetch result: code and file uri.
package fontinfo

import android.net.Uri

class FontResult(@JvmField val resultCode: Int, @JvmField val uri: Uri?)
