package app.contract

typealias DeviceFormHost = app.views.DeviceFormHost
