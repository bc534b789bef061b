/*
 * Any id other than the tokens position, including an unexpected one, yields the sending history
 * page.
 */
package app.ui2

import androidx.fragment.app.Fragment
import app.error.TabType

/** Makes the fragment of a history page from the page's id (its TabType position). */
class TabFactory<in T> {
    fun create(id: T): Fragment = when (id) {
        TabType.TOKENS.position -> TokensFragment()
        else -> SendingHistoryFragment()
    }
}
