package fragments

// The tab screens under the names MainActivity gives them.
typealias BaseFragment = app.ui2.ToolbarFragment
typealias AppsFragment = app.ui2.AppsListFragment
typealias PushesFragment = app.ui2.PushListFragment
typealias AboutFragment = app.ui2.TabsFragment
