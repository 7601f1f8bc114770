/*
 * Wraps a generic list of models, serialized under the JSON "data" key.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentListJson<T>(
    @SerialName("data") val models: List<T>
)
