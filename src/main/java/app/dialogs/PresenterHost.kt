package app.dialogs

import app.mvp.FragmentHost

/** A screen that hands itself to its presenter as [self]. */
interface PresenterHost {
    val self: FragmentHost
}
