package app.mvp

import app.views.DeviceFormHost

/** The settings screen as its presenter sees it. */
interface SettingsView : DeviceFormHost
