package contracts

import app.views.DeviceFormHost

/** The devices tab as its presenter sees it. */
interface DevicesView : DeviceFormHost
