/*
 * Tracks whether a comment is still being sent or already sent.
 */
package com.ixlebex.pgfoundation.models.comment

enum class CommentSendingStatus {
    SENDING,
    SENT;
}
