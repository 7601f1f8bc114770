package com.ixlebex.pgfoundation.wire_internal.models.comment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The current user's unread comment counts in one project, keyed by comment destination uid.
 */
@Serializable
data class UnreadCommentsCountJson(
    @SerialName("unread_counts") val unreadCounts: Map<String, Long> = emptyMap(),
)
