package com.ixlebex.android.init

/**
 * An [Initializer] represents code that needs to be called at app startup.
 */
interface Initializer {
    /**
     * Runs the startup work. Callers invoke initializers synchronously, one after another.
     */
    fun execute()
}
