/*
 * Holds one stored comment, in which type, uid, timestamps and sendingStatus are typed values. Its
 * nested Adapter bundles the ColumnAdapters that convert those values to and from String columns.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

data class Comment(
    val uid: CommentUid,
    val type: DbEnum<CommentType>,
    val destinationUid: String,
    val text: String?,
    val richText: String?,
    val createdBy: String,
    val userCreatedAt: AbsoluteDateTime,
    val createdAt: AbsoluteDateTime?,
    val sequence: Long?,
    val sendingStatus: CommentSendingStatus,
    val destinationParentUid: String?,
    val isUnread: Boolean?
) {
    /**
     * Only these five fields need adapters; the others already match their column types.
     * createdAtAdapter works on non-null AbsoluteDateTime even though createdAt is nullable,
     * because SQLDelight passes null columns through without calling an adapter.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<CommentUid, String>,
        val typeAdapter: ColumnAdapter<DbEnum<CommentType>, String>,
        val userCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
        val sendingStatusAdapter: ColumnAdapter<CommentSendingStatus, String>
    )
}
