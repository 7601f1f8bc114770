/*
 * Holds an unsent comment's text and the destination it targets.
 */
package com.ixlebex.pgfoundation.models.comment

class CommentDraftModel (
    val text: String?,
    val richText: String?,
    val destinationType: CommentType,
    val destinationUid: String,
    val destinationParentUid: String?
)
