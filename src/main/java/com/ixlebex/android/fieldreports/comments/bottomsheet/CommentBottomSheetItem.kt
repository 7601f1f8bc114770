/*
 * Holds one comment row's display data; its uid doubles as the Epoxy model id.
 */
package com.ixlebex.android.fieldreports.comments.bottomsheet

data class CommentBottomSheetItem(
    val uid: String,
    val destinationUid: String,
    val isUnread: Boolean,
    val createdByName: String?,
    val createdAtToDateOnly: String?,
    val commentTitle: String,
    val commentBody: String
)
