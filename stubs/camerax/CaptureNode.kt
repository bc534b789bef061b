// Stand-in for CameraX's CaptureNode (the image-capture pipeline node); the code only checks a
// listener's target is one.
package camerax

class CaptureNode
