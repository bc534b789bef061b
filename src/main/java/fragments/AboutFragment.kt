package fragments

/** The bottom bar's "about" screen: the history tabs (this device's tokens and the sending history). */
typealias AboutFragment = app.ui2.TabsFragment
