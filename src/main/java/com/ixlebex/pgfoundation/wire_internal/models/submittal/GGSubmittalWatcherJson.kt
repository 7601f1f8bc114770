/*
 * Serializable watcher record; decoding fails when id or userType is missing.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalWatcherJson(
    val id: String,
    val userType: String
)
