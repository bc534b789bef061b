package app.dialogs

/** Marker for screens that follow their view's state. */
interface ViewStateListener
