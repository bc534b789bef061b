package ui

typealias Message = app.presentation.DialogBuilder
typealias MessageType = app.presentation.DialogType
typealias ViewModelFactory = app.presentation.AppViewModelFactory
