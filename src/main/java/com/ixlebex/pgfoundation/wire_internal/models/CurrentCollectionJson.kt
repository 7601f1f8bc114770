/*
 * Wraps a SyncCollection stored under the JSON "data" key; isEmpty simply asks that collection.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CurrentCollectionJson<out Collection : SyncCollection>(
    @SerialName("data") val models: Collection
) {
    fun isEmpty(): Boolean = models.isEmpty()
}
