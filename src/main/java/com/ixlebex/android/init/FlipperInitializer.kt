package com.ixlebex.android.init

import javax.inject.Inject

/**
 * [FlipperInitializer] is a no-op [Initializer].
 */
class FlipperInitializer @Inject constructor() : Initializer {
    /**
     * Does nothing, so its place in the environment list has no effect.
     */
    override fun execute() {
    }
}
