package app.views

/** The tokens page as its presenter sees it. */
interface TokensView : DeviceFormHost
