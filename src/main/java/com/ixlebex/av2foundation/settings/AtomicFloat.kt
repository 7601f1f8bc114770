package com.ixlebex.av2foundation.settings

import java.util.concurrent.atomic.AtomicInteger

/**
 * A simple float wrapper that is atomic by storing the float's bits in an atomic int.
 */
class AtomicFloat(initialValue: Float = 0f) {
    /**
     * Keeps the raw IEEE 754 bits, so get returns exactly the float last set.
     */
    private val bits = AtomicInteger(initialValue.toBits())

    /**
     * Settings uses this property as the delegate for its float settings.
     */
    internal var value: Float
        get() = get()
        set(value) = set(value)

    fun get() = Float.fromBits(bits.get())
    fun set(newValue: Float) {
        bits.set(newValue.toBits())
    }
}
