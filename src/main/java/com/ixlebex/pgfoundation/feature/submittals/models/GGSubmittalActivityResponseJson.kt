package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.Serializable

// Pairs a list of activity results with a pagination block.
@Serializable
data class GGSubmittalActivityResponseJson(
val results: List<ActivityResultJson>,
val pagination: Pagination,
)
