// Stand-in for CameraX's ProcessCameraProvider initialization resolver under the shrunk name the code
// uses (the first commit merges it into app/task/TaskRunner as kind 7): nothing to initialize here.
package J0

class a_2(val kind: Int, val provider: Any?, val cameraX: Any?)
