// Stand-in for CameraX's Quirk marker interface (androidx.camera.core.impl.Quirk).
package app.tasks

interface ListEntry
