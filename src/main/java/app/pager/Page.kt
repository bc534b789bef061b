/*
 * A pager tab. Its id keys the fragment tag and the factory, and its title is mutable.
 */
package app.pager

data class Page(val id: Int, var title: CharSequence? = null)
