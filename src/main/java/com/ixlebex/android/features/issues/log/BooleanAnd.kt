/*
 * A two-argument AND function, usable directly as a reduce accumulator.
 */
package com.ixlebex.android.features.issues.log

/**
 * Boolean &&
 */
internal object BooleanAnd : (Boolean, Boolean) -> Boolean {
    override fun invoke(current: Boolean, newValue: Boolean): Boolean {
        return current && newValue
    }
}
