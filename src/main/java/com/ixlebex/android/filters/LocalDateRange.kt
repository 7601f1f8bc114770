/*
 * Pairs two LocalDate values as from and to, with no ordering check.
 */
package com.ixlebex.android.filters

import java.time.LocalDate

data class LocalDateRange(
    val from: LocalDate,
    val to: LocalDate
)
