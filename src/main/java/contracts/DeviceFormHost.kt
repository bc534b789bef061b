package contracts

typealias DeviceFormHost = app.views.DeviceFormHost
