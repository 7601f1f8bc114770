/*
 * Pairs a personal count with a published count as one immutable value.
 */
package com.ixlebex.pgfoundation.feature.annotations.models

data class CalibrationCountsModel(
    val personalCount: Int,
    val publishedCount: Int
)
