package com.ixlebex.av2foundation.settings

import co.touchlab.stately.concurrency.value
import java.util.concurrent.atomic.AtomicReference

/**
 * Settings related to feature flags. Provides an interface to checking which flags are enabled
 * and enable/disable flags.
 */
public class FeatureFlagSettings {
    /**
     * Holds an immutable set that is swapped whole on each change, so a set read from flags keeps
     * its contents.
     */
    private val atomicFlags = AtomicReference<Set<FeatureFlag>>(emptySet())
    public val flags: Set<FeatureFlag> get() = atomicFlags.get()
    public fun checkFlag(flag: FeatureFlag): Boolean = flags.contains(flag)
    public fun clear() {
        atomicFlags.value = emptySet()
    }

    public fun addFlag(flag: FeatureFlag) {
        // Adding a flag already present leaves the set unchanged.
        atomicFlags.updateAndGet { it + flag }
    }

    public fun removeFlag(flag: FeatureFlag) {
        atomicFlags.updateAndGet { it - flag }
    }
}
