/*
 * Holds a submittal list sort choice, defaulting to NUMBER in ascending order.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

data class SortModel(
    val type: SubmittalsSortType = SubmittalsSortType.NUMBER,
    val isAscending: Boolean = true
)
