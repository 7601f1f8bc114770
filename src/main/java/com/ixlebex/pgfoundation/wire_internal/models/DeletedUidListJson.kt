/*
 * Holds a list of uids of any generic type, serialized under the JSON "data" key.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeletedUidListJson<out TUid>(
    @SerialName("data") val uids: List<TUid>
)
