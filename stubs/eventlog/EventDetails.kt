// Stand-in for ML Kit's log-event details: model type and options info.
package eventlog

class EventDetails {
    @JvmField var modelType: Any? = null
    @JvmField var optionsInfo: Any? = null
}
