/*
 * Truncates a Double toward zero at nine decimals, returning Float.
 */
package com.ixlebex.pgfoundation.feature.schedules.models.extensions

private const val mil = 1_000_000_000

private const val milFloat = 1_000_000_000f

val Double.trimToFloat
    get() = (this * mil).toLong() / milFloat
