package app.callbacks

/** Marker of a callback that receives a result. */
interface ResultListener
