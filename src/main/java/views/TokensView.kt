package views

typealias TokensView = app.views.TokensView
