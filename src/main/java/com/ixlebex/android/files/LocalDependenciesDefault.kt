package com.ixlebex.android.files

// Default for the composition local; fails when no Dependencies were provided.
internal object LocalDependenciesDefault : Function0<Dependencies> {
    /**
     * error throws IllegalStateException, so reading the local without a provider crashes.
     */
    override operator fun invoke() = error("Dependencies not provided")
}
