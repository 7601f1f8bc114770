/*
 * Serializable specs search page holding current and deleted entries, the next sync token and a
 * more-data flag.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import kotlinx.serialization.Serializable

/**
 * A missing overwrite field decodes as false.
 */
@Serializable
data class SpecsSearchResponse(
    val current: SpecsSearchCurrent,
    val deleted: SpecsSearchDeleted,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean = false
)
