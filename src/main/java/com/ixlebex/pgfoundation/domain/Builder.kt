package com.ixlebex.pgfoundation.domain

/**
 * An object that acts as a builder for constructing [T].
 *
 * Generally, every instance is associated with exactly one built [T].
 */
interface Builder<out T> {
    /**
     * Builds [T], generally using the current state of the builder.
     *
     * Note that there is no requirement to only call this function once. It may depend on the [Builder]
     * instance to determine if new instances should be returned or the same instance can be reused for
     * repeat calls
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun build(): T
}
