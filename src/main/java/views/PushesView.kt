package views

typealias PushesView = app.views.PushListConsumer
