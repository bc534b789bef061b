// Stand-in for Retrofit's ExecutorCallbackCall callback runnable state: the call it reports on.
package calladapters

class CallbackRunner(@JvmField val call: Any?)
