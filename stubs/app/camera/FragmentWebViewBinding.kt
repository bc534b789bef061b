// Points FragmentWebViewBinding (misnamed) at CameraX's ImageProxy.
package app.camera

typealias FragmentWebViewBinding = androidx.camera.core.ImageProxy
