/*
 * Reads four columns of a cursor row, decoding column 0 with the uid adapter from queries, and
 * hands them in order to the mapper supplied by the caller.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlCursor

internal class ForParentDestinationUnreadStatusOnlyCursorMapper<T : Any>(
    private val mapper: Function4<com.ixlebex.pgfoundation.CommentUid, kotlin.String, kotlin.String?, kotlin.Boolean?, T>,
    private val queries: CommentQueries
) : Function1<SqlCursor, T> {
    /**
     * Columns 0 and 1 use !!, so a null there throws NullPointerException.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(queries.CommentAdapter.uidAdapter.decode(cursor.getString(0)!!)
    ,
    cursor.getString(1)!!
    ,
    cursor.getString(2)
    ,
    cursor.getBoolean(3)
    )
}
