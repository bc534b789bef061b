package app.common

typealias DialogBuilder = app.presentation.DialogBuilder
typealias DialogType = app.presentation.DialogType
typealias DialogDuration = app.presentation.DialogDuration
