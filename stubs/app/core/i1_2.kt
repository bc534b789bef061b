// Stand-in for CameraX's CaptureNode (the image-capture pipeline node) under its minified name; the
// code only checks a listener's target is one.
package app.core

class i1_2
