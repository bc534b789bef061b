// Stand-ins for CameraX's read-only config (androidx.camera.core.impl.ReadableConfig, Config,
// OptionsBundle.EMPTY): option keys, priorities, and the default methods that defer to config().
// Plus the small CameraX helpers the merged delegate builds: a value holder, the live-data
// observer wrapper with its update runnable, and the tagged runnable/callback it posts.
package cameracore

import configvisit.OptionVisitor
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ConfigOption(@JvmField val id: String)

enum class OptionPriority { ALWAYS_OVERRIDE, REQUIRED, OPTIONAL }

interface CameraConfig {
    fun options(): Map<ConfigOption, Any?>
}

object ImmutableConfig {
    @JvmField val EMPTY: CameraConfig = object : CameraConfig {
        override fun options(): Map<ConfigOption, Any?> = emptyMap()
    }
}

interface ConfigSource {
    fun config(): CameraConfig
    fun containsOption(option: ConfigOption): Boolean
    fun retrieve(option: ConfigOption): Any?
    fun retrieveOrDefault(option: ConfigOption, defaultValue: Any?): Any?
    fun retrieveWithPriority(option: ConfigOption, priority: OptionPriority): Any?
    fun priorityOf(option: ConfigOption): OptionPriority
    fun listOptions(): Set<*>
    fun prioritiesOf(option: ConfigOption): Set<*>
    fun visitOptions(visitor: OptionVisitor)
}

object ConfigDefaults {
    @JvmStatic fun containsOption(source: ConfigSource, option: ConfigOption) = source.config().options().containsKey(option)
    @JvmStatic fun retrieve(source: ConfigSource, option: ConfigOption): Any? {
        val options = source.config().options()
        if (!options.containsKey(option)) throw IllegalArgumentException("Option does not exist: ${option.id}")
        return options[option]
    }
    @JvmStatic fun retrieveOrDefault(source: ConfigSource, option: ConfigOption, defaultValue: Any?): Any? =
        if (containsOption(source, option)) source.config().options()[option] else defaultValue
    /**
     * Ignores the priority in this stub and gives the stored value; CameraX's OptionsBundle throws
     * IllegalArgumentException when the option is not stored at that priority.
     */
    @JvmStatic fun retrieveWithPriority(source: ConfigSource, option: ConfigOption, priority: OptionPriority): Any? =
        retrieve(source, option)
    /**
     * Always OPTIONAL for a stored option in this stub, and prioritiesOf below likewise; CameraX
     * gives the highest priority, or all priorities, the option was stored with.
     */
    @JvmStatic fun priorityOf(source: ConfigSource, option: ConfigOption): OptionPriority {
        retrieve(source, option)
        return OptionPriority.OPTIONAL
    }
    @JvmStatic fun listOptions(source: ConfigSource): Set<*> = source.config().options().keys
    @JvmStatic fun prioritiesOf(source: ConfigSource, option: ConfigOption): Set<*> =
        if (containsOption(source, option)) setOf(OptionPriority.OPTIONAL) else emptySet<OptionPriority>()
    @JvmStatic fun visitOptions(source: ConfigSource, visitor: OptionVisitor) {
        for (option in source.config().options().keys) if (!visitor.visit(option)) break
    }
}

class ObjectHolder(@JvmField var value: Any?)

class ObserverWrapper(@JvmField val executor: Executor, @JvmField val observer: Any?) {
    @JvmField val active = AtomicBoolean(true)
}

class ObserverUpdateRunnable(
    @JvmField val state: Any?, @JvmField val previous: ObserverWrapper?, @JvmField val kind: Int,
    @JvmField val wrapper: ObserverWrapper,
) : Runnable {
    override fun run() {
        previous?.active?.set(false)
    }
}

class TaggedRunnable(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val arg: Any?) : Runnable {
    override fun run() {}
}

class TaggedCallback(@JvmField val target: Any?, @JvmField val kind: Int)
