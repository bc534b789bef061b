package app.interactors

typealias AppsInteractor = app.interactor.AppsInteractor
typealias DevicesInteractor = app.interactor.DevicesInteractor
typealias PushRepository = app.interactor.PushInteractor
