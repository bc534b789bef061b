package app.callbacks

/** Marker of a callback that receives a value. */
interface ValueListener
