package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key "data" carries the deleted uids collection.
 */
@Serializable
data class DeletedUidsCollectionJson<out Collection : SyncCollection>(
        @SerialName("data") val uids: Collection
) {
    fun isEmpty(): Boolean = uids.isEmpty()
}
