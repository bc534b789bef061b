package app.ui2

/** Marks an activity whose toolbar the fragments title (BaseActivity). */
interface ActivityCallbacks
