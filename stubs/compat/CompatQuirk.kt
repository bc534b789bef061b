// Stand-in for a CameraX compat quirk (androidx.camera.*.compat.quirk), looked up by class only.
package compat

import app.tasks.ListEntry

class CompatQuirk : ListEntry
