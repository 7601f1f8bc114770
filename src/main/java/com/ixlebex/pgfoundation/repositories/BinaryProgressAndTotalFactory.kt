/*
 * Builds a BinaryProgressAndTotal from a progress value and total, passing both through unchanged.
 */
package com.ixlebex.pgfoundation.repositories

internal object BinaryProgressAndTotalFactory: (Long, Long) -> BinaryProgressAndTotal
{
    override fun invoke(
        progressValue: Long,
        progressTotal: Long
    ) = BinaryProgressAndTotal(
        progressValue,
        progressTotal
    )
}
