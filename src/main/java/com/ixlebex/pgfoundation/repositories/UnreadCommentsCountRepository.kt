package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery

/**
 * Unread comment counts per comment destination (issue, RFI, sheet, ...), as the app shows them
 * next to each item and clears once the comment list has been viewed.
 */
interface UnreadCommentsCountRepository {
    /** The stored unread count of [destinationUid]; no row when nothing is unread. */
    fun unreadCount(destinationUid: String): OneQuery<Long>

    /** Marks every comment of [destinationUid] as read locally (its row is removed). */
    fun markAsRead(destinationUid: String)
}
