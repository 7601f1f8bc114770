/*
 * Predicate that is true only when the Long value equals exactly 1.
 */
package com.ixlebex.android.components.documents

internal object IsFirstTick : (Long) -> Boolean {
    override fun invoke(it: Long) = it == 1L
}
