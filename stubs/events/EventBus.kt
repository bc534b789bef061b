// Stand-in for greenrobot EventBus's package-private delivery of one pending post.
package events

open class EventBus {
    @JvmField val delivered = ArrayList<Any>()
    /**
     * Only records the post; EventBus calls the subscriber method.
     */
    open fun invokeSubscriber(post: Any) { delivered.add(post) }
}
