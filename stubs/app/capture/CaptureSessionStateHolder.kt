// Stand-in for CameraX's capture session whose surfaces are being fetched.
package app.capture

class CaptureSessionStateHolder
