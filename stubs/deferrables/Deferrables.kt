// Stand-ins for CameraX's gated runner, a managed capture session, and a surface completion
// listener.
package deferrables

open class GatedRunner(@JvmField var isOpen: Boolean)

class ManagedSession

interface CompletionListener
