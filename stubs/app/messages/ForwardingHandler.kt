// Stand-in for a CameraX camera-thread handler passed to an image callback (ActionTarget).
package app.messages

import app.tasks.ActionTarget

class ForwardingHandler : ActionTarget
