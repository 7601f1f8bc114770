package com.ixlebex.android.init

import javax.inject.Inject

/**
 * [ApplicationInitializer] is an [Initializer] that executes all given initializers.
 */
class ApplicationInitializer @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards Initializer>
) : Initializer {
    override fun execute() {
        // Runs each initializer in the set's iteration order; an exception in one stops those
        // after it.
        initializers.forEach { it.execute() }
    }
}
