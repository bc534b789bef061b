package views

typealias DevicesView = contracts.DevicesView
