package app.pager

/**
 * Receives the events of a device row; the row binding holds it as its handler variable (id 1).
 */
interface DeviceAdapterListener
