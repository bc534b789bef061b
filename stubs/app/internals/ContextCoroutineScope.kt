// Stand-in for kotlinx.coroutines' internal ContextScope: a scope over a given context.
package app.internals

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class ContextCoroutineScope(override val coroutineContext: CoroutineContext) : CoroutineScope
