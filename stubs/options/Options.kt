// Stand-in for the options object a DI provider builds (origin unknown): the builder's values.
package options

import lists.OptionsBuilder

class Options(builder: OptionsBuilder) {
    @JvmField val active = builder.active
    @JvmField val enabled = builder.enabled
    @JvmField val allowed = builder.allowed
    @JvmField val capacity = builder.capacity
}
