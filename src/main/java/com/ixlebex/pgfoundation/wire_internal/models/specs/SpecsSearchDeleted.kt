/*
 * Holds the uids of deleted spec search entries, which are read from the JSON key data.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import com.ixlebex.pgfoundation.SpecSearchUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable data class SpecsSearchDeleted(
    @SerialName("data")
    val deletedUids: List<SpecSearchUid>,
)
