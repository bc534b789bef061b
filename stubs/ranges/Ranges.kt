// Stand-ins for CameraX's DynamicRangesCompat pieces: ProfilesWrapper holds the platform
// DynamicRangeProfiles, and DEFAULT is the shared instance for devices without them.
package ranges

import android.hardware.camera2.params.DynamicRangeProfiles
import app.compat.CompatWrapper

class ProfilesWrapper(@JvmField val profiles: DynamicRangeProfiles?)

object DynamicRangeDefaults {
    @JvmField val DEFAULT = CompatWrapper(ProfilesWrapper(null), 26)
}
