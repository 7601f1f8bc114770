/*
 * Represents a comment that has not been sent yet: its destination, its type and its plain or rich
 * text.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.models.comment.CommentType

data class CommentDraft(
    val destinationUid: String,
    val commentDestinationType: CommentType,
    val text: String?,
    val richText: String?,
    val destinationParentUid: String?
) {
    /**
     * Unlike Comment, this model stores the type as a bare CommentType rather than DbEnum, so this
     * adapter converts CommentType itself to a String.
     */
    class Adapter(
        val commentDestinationTypeAdapter: ColumnAdapter<CommentType, String>
    )
}
