package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

/**
 * Comment state: whether it is shown and whether there are unread comments.
 */
data class CommentDetails(
    val isVisible: Boolean = false,
    val hasUnread: Boolean = false
)
