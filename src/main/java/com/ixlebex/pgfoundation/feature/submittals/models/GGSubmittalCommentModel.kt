/*
 * Holds one comment on a submittal item as an immutable value with body, author and timestamp
 * fields.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalCommentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Unlike the attachment model, itemId is non-null here, so every comment is tied to an item.
 */
data class GGSubmittalCommentModel(
    val uid: GGSubmittalCommentUid,
    val itemId: GGSubmittalItemUid,
    val body: String?,
    val createdBy: String?,
    val createdAt: AbsoluteDateTime?,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?
)
