// Stand-ins for CameraX's device quirks (androidx.camera.camera2.internal.compat.quirk.*) and its
// DeviceQuirks registry, under the names the quirk-workaround copies use. A device without quirks:
// the registry is empty, so every lookup answers "absent".
package quirks

import app.tasks.Headers
import app.tasks.ListEntry

object QuirkRegistry {
    @JvmField val quirks = Headers()
}

class DeviceEditFragment : ListEntry
class CameraSurfaceQuirk : ListEntry
class CaptureSurfaceQuirk : ListEntry
class DeferredSurfaceQuirk : ListEntry
class RequiredQuirk : ListEntry
class OptionalQuirk : ListEntry
class InstallerQuirk : ListEntry
class FragmentMainExchangeBinding : ListEntry
