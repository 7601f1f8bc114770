package com.ixlebex.android.domain.flags

/**
 * Contravariant in T, so an evaluator for a supertype also serves narrower flag types.
 */
interface FlagEvaluator<in T> {
    /**
     * Evaluates the [flag].
     *
     * @param flag The flag to evaluate
     * @return true if the flag is enabled, false otherwise.
     */
    fun isEnabled(flag: T): Boolean
}
