package views

typealias DeviceFormHost = app.views.DeviceFormHost
