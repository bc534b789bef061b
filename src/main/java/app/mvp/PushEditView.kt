package app.mvp

/** The push editor as its presenter sees it. */
interface PushEditView : DeviceFormHost {
    fun closeScreen()
}
