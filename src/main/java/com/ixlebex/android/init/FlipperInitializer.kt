package com.ixlebex.android.init

/**
 * [FlipperInitializer] is a no-op [Initializer].
 */
class FlipperInitializer : Initializer {
    /**
     * Does nothing, so its place in the environment list has no effect.
     */
    override fun execute() {
    }
}
