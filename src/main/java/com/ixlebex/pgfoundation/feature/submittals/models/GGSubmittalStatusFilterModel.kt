/*
 * Holds status id and state id lists plus an optional status string, all defaulting to empty or
 * null.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

data class GGSubmittalStatusFilterModel(
    val statusIds: List<String> = emptyList(),
    val statusForState: String? = null,
    val stateIds: List<String> = emptyList()
)
