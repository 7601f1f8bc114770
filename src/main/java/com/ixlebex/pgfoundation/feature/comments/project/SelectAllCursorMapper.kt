/*
 * Decodes one SqlCursor row of twelve comment columns and passes them in order to a Function12
 * mapper that builds T. Unlike the eleven-column mappers, it reads an extra nullable Long at index
 * 8, which shifts sending status, lastModifiedBy and isUnread to indices 9, 10 and 11.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlCursor

internal class SelectAllCursorMapper<T : Any>(
    private val mapper: Function12<com.ixlebex.pgfoundation.CommentUid, com.ixlebex.pgfoundation.domain.utility.DbEnum<com.ixlebex.pgfoundation.models.comment.CommentType>, kotlin.String, kotlin.String?, kotlin.String?, kotlin.String, com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime, com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, kotlin.Long?, com.ixlebex.pgfoundation.models.comment.CommentSendingStatus, kotlin.String?, kotlin.Boolean?, T>,
    private val queries: CommentQueries
) : Function1<SqlCursor, T> {
    /**
     * Columns 0, 1, 2, 5, 6 and 9 use !!, so a NULL in any of them throws. Column 7 is decoded
     * only if it is present, and columns 8, 10 and 11 may be null.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(queries.CommentAdapter.uidAdapter.decode(cursor.getString(0)!!)
    ,
    queries.CommentAdapter.typeAdapter.decode(cursor.getString(1)!!)
    ,
    cursor.getString(2)!!
    ,
    cursor.getString(3)
    ,
    cursor.getString(4)
    ,
    cursor.getString(5)!!
    ,
    queries.CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!)
    ,
    cursor.getString(7)?.let { queries.CommentAdapter.createdAtAdapter.decode(it)
            }
    ,
    cursor.getLong(8)
    ,
    queries.CommentAdapter.sendingStatusAdapter.decode(cursor.getString(9)!!)
    ,
    cursor.getString(10)
    ,
    cursor.getBoolean(11)
    )
}
