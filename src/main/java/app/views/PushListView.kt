package app.views

/** The pushes tab as its presenter sees it. */
interface PushListView : DeviceFormHost
