package app.dialogs

typealias DialogBuilder = app.presentation.DialogBuilder
typealias DialogType = app.presentation.DialogType
