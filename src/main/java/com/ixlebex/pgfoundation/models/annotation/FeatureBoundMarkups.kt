package com.ixlebex.pgfoundation.models.annotation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response class for Feature Bound Markups to be parsed from JSON
 *
 * @property featureBoundType (fbt) type of entity the markup is bound to
 * @property featureBoundIds (fbids) list of ids entity the markup is bound to
 */
@Serializable
data class FeatureBoundMarkups(
    @SerialName("fbt")
    val featureBoundType: String,
    @SerialName("fbids")
    val featureBoundIds: List<String>
)
