/*
 * Serializable response pairing current and deleted viewer data with a next sync token and two
 * flags.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import kotlinx.serialization.Serializable

/**
 * Only overwrite has a default (false), so input may omit it; the other four fields are required.
 */
@Serializable
data class GGIssueProjectViewersResponseJson(
    val current: GGIssueProjectViewerJson,
    val deleted: GGIssueProjectViewerJson,
    val nextSyncToken: String,
    val moreData: Boolean,
    val overwrite: Boolean = false
)
