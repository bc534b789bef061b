package app.dialogs

// The editors' confirmation dialogs, under the names they show them by.
typealias ConfirmDialogFragment2 = ConfirmDialogFragment
typealias MessengerPickerDialogFragment = ConfirmDialogFragment
