package app.dialogs

/** Marks a fragment that hosts its own dialogs (the push editor). */
interface DialogSessionListener
