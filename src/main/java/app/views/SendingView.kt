package app.views

/** The sending screen as its presenter sees it. */
interface SendingView : DeviceFormHost
