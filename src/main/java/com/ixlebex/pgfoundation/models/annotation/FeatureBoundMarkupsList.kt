/*
 * Holds the feature-bound markup groups, which JSON stores under the key "fbms".
 */
package com.ixlebex.pgfoundation.models.annotation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureBoundMarkupsList(
    @SerialName("fbms")
    val featureBoundMarkups: List<FeatureBoundMarkups>
)
