/*
 * Holds a submittal sort choice, which defaults to number in descending order.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

data class GGSortModel(
    val type: GGSubmittalsSortType = GGSubmittalsSortType.NUMBER,
    val isAscending: Boolean = false
)
