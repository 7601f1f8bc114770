/*
 * Narrows a Long count to Int; values past Int range wrap.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

internal object CountQueryConverter : (Long) -> Int {
    override fun invoke(it: Long): Int = it.toInt()
}
