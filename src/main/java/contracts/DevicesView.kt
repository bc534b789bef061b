package contracts

/** The devices tab as its presenter sees it. */
interface DevicesView : DeviceFormHost
