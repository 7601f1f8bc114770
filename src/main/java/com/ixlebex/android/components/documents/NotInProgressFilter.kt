/*
 * Predicate that passes every binary status class except IN_PROGRESS, returning true for any other
 * value.
 */
package com.ixlebex.android.components.documents

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass

internal object NotInProgressFilter : (BinaryStatusClass) -> Boolean {
    override fun invoke(it: BinaryStatusClass): Boolean = it != BinaryStatusClass.IN_PROGRESS
}
