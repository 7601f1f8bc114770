/*
 * Converts one SqlCursor row into a caller-chosen result R by reading sixteen columns in index
 * order and passing them to a sixteen-parameter mapper function. Columns 0, 9, 13 and 14 are
 * decoded through adapters on queries.AttachmentAdapter, and columns 7 and 8 are decoded only when
 * they are non-null. The column indexes must match both the query's select list and the mapper's
 * parameter order.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * cursor mapper for [AttachmentQueries]. note that this will crash if a required column
 * reads as null
 */
private class AttachmentCursorMapper<out R : Any>(
    private val mapper: (
        AttachmentUid,
        String?,
        String,
        String?,
        String?,
        Long?,
        String?,
        URN?,
        AbsoluteDateTime?,
        OxygenUid,
        String?,
        String?,
        String,
        DbEnum<AttachmentType>,
        DbEnum<AttachmentDomain>,
        Boolean
    ) -> R,
    private val queries: AttachmentQueries
) : Function1<SqlCursor, R> {

    /**
     * Columns 0, 2, 9, 12, 13, 14 and 15 are forced non-null with !!, so a null in any of them
     * throws a NullPointerException before the mapper runs; every other column passes its null
     * straight through.
     */
    override fun invoke(cursor: SqlCursor): R {
        // For the optional adapted columns, a null read skips the adapter: if column 8 is null,
        // createdAt arrives as null and createdAtAdapter is never called.
        return mapper(
            queries.AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1),
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4),
            cursor.getLong(5),
            cursor.getString(6),
            cursor.getString(7)?.let { queries.AttachmentAdapter.tipVersionUrnAdapter.decode(it) },
            cursor.getString(8)?.let { queries.AttachmentAdapter.createdAtAdapter.decode(it) },
            queries.AttachmentAdapter.createdByAdapter.decode(
                cursor.getString(9)!!
            ),
            cursor.getString(10),
            cursor.getString(11),
            cursor.getString(12)!!,
            queries.AttachmentAdapter.attachmentTypeAdapter.decode(
                cursor.getString(13)!!
            ),
            queries.AttachmentAdapter.domainTypeAdapter.decode(cursor.getString(14)!!),
            cursor.getBoolean(15)!!
        )
    }
}
