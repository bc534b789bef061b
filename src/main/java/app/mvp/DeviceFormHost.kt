package app.mvp

typealias DeviceFormHost = app.views.DeviceFormHost
