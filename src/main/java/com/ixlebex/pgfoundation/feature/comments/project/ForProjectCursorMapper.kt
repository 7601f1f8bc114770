/*
 * Turns one SqlCursor row of eleven comment columns into typed values and passes them in order to
 * the mapper supplied by the caller, which builds T. The uid, type, both timestamps and the
 * sending status are decoded through queries.CommentAdapter, and the other columns are read as
 * they are.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlCursor

internal class ForProjectCursorMapper<T : Any>(
    private val mapper: Function11<com.ixlebex.pgfoundation.CommentUid, com.ixlebex.pgfoundation.domain.utility.DbEnum<com.ixlebex.pgfoundation.models.comment.CommentType>, kotlin.String, kotlin.String?, kotlin.String?, kotlin.String, com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime, com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?, com.ixlebex.pgfoundation.models.comment.CommentSendingStatus, kotlin.String?, kotlin.Boolean?, T>,
    private val queries: CommentQueries
) : Function1<SqlCursor, T> {
    /**
     * Columns 0, 1, 2, 5, 6 and 8 use !!, so a NULL in any of them throws NullPointerException.
     * Column 7 is decoded only when it is present; otherwise it yields null.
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
    queries.CommentAdapter.sendingStatusAdapter.decode(cursor.getString(8)!!)
    ,
    cursor.getString(9)
    ,
    cursor.getBoolean(10)
    )
}
