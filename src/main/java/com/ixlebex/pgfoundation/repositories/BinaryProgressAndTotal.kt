/*
 * Pairs a progress amount with a total, both held as Long values.
 */
package com.ixlebex.pgfoundation.repositories

data class BinaryProgressAndTotal(
    val progress: Long,
    val total: Long,
)
