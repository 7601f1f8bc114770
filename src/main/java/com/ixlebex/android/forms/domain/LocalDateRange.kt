package com.ixlebex.android.forms.domain

import java.time.LocalDate

/**
 * A [from] and [to] date range.
 * Both [from] and [to] endpoints are inclusive.
 */
data class LocalDateRange(
    val from: LocalDate,
    val to: LocalDate
)
