// Stand-in for the fragment library's menu-provider entry that a Toolbar's menu host lists: its
// provider (item selected, prepare menu).
package androidx.fragment.app

class MenuProviderEntry(@JvmField val provider: Provider) {
    /**
     * Takes no Menu or MenuItem, unlike MenuProvider.
     */
    interface Provider {
        fun onMenuItemSelected(): Boolean
        fun onPrepareMenu()
    }
}
