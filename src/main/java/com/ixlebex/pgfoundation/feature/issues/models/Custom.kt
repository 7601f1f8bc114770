package com.ixlebex.pgfoundation.feature.issues.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Custom flags, such as whether the location is shown.
 */
@Serializable
data class Custom(
    @SerialName("shouldShowLocation")
    val shouldShowLocation: Boolean,
)
