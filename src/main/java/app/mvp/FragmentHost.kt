package app.mvp

/** The settings screen as its presenter sees it. */
interface FragmentHost : DeviceFormHost
