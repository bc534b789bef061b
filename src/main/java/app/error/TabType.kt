/*
 * Fixes the page order: the token list comes first, the sending history second.
 */
package app.error

/** The history screen's pages; position is the page's index in the pager and its Page id. */
enum class TabType(val position: Int) {
    TOKENS(0),
    SENDING_HISTORY(1)
}
