// Stand-in for Firebase datatransport's Uploader: its event store and metrics store.
package app.upload

open class EventUploader(@JvmField val eventStore: Any?, @JvmField val metricsStore: Any?)
