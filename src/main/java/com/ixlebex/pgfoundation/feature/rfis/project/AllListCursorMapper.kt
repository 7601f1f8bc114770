/*
 * Turns one row of an RFI list result into an object of the caller's choosing. invoke reads eight
 * columns by position. It decodes the uid and the two date columns with the RfiV3 adapters, then
 * hands all eight values in column order to the injected mapper.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class AllListCursorMapper(
    private val mapper: Function8<RfiUid, String, String, AbsoluteDateTime?, String?,
        AbsoluteDateTime?, String?, String, Any>,
    private val queries: RfiV3Queries,
) : Function1<SqlCursor, Any> {
    override fun invoke(cursor: SqlCursor): Any {
        // Columns 0, 1, 2 and 7 are asserted non-null, so a null in any of them throws. Columns 3
        // to 6 may be null, and a null date skips decoding.
        val uid = cursor.getString(0)!!.let { string ->
              queries.RfiV3Adapter.uidAdapter
                  .decode(string)
            }
        val title = cursor.getString(1)!!
        val status = cursor.getString(2)!!
        val dueDate = cursor.getString(3)?.let { string ->
              queries.RfiV3Adapter.dueDateAdapter
                  .decode(string)
            }
        val column4 = cursor.getString(4)
        val createdAt = cursor.getString(5)?.let { string ->
              queries.RfiV3Adapter.createdAtAdapter
                  .decode(string)
            }
        val column6 = cursor.getString(6)
        val userAssignees = cursor.getString(7)!!
        return mapper(uid, title, status, dueDate, column4, createdAt, column6,
            userAssignees)
    }
}
