// Stand-ins for CameraX internals the merged task runner reads: the CameraX instance with its
// executor, an image reader, a surface request with its pending surface, and a zoom value.
package app.camera

import app.tasks.ActionTarget
import java.util.concurrent.Executor

open class CameraXHolder(@JvmField val executor: Executor)

class ImageReaderHandle : ActionTarget

class PreviewSurfaceRequest

class ZoomValue(@JvmField val ratio: Float)
