// Stand-in for CameraX camera2's synchronized capture session and its repository as the merged
// close-failure callback reads them: markClosed, the repository's sessions in opening order, its
// lock and the sessions being closed.
package camera

open class CaptureSessionHandle(@JvmField val repository: Repository) {
    @JvmField var closed = false

    fun markClosed() {
        closed = true
    }

    class Repository {
        @JvmField val lock = Any()
        @JvmField val closingSessions: MutableSet<CaptureSessionHandle> = LinkedHashSet()
        private val sessions = ArrayList<CaptureSessionHandle>()

        fun getSessions(): List<CaptureSessionHandle> = synchronized(lock) { ArrayList(sessions) }
    }
}
