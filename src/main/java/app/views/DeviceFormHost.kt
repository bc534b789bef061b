package app.views

/** The view side a presenter talks to: every MVP fragment is one. */
interface DeviceFormHost
