package app.ui2

import app.views.DeviceFormHost

/** The application editor as its presenter sees it. */
interface ApplicationEditView : DeviceFormHost
