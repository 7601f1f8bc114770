/*
 * Reads one SqlCursor row of sixteen columns and decodes the custom-typed values through the
 * adapters on queries.AttachmentAdapter. It then hands every value to a caller-supplied mapper, so
 * one row can become an Attachment or any other T.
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
 * The mapper's parameter order must match the column indices read below. Because T is declared
 * out, a mapper built for a subtype can serve where a supertype result is expected.
 */
private class FetchAllCursorMapper<out T : Any>(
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
    ) -> T,
    private val queries: AttachmentQueries
) : (SqlCursor) -> T {

    /**
     * Columns 0, 2, 9, 12, 13, 14 and 15 are asserted with !!, so a NULL in any of them throws.
     * Columns 7 and 8 are decoded only when present: a NULL in column 7 gives a null tipVersionUrn
     * without calling its adapter.
     */
    override fun invoke(cursor: SqlCursor): T = mapper.invoke(
        queries.AttachmentAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getLong(5),
        cursor.getString(6),
        cursor.getString(7)?.let { queries.AttachmentAdapter.tipVersionUrnAdapter.decode(it) },
        cursor.getString(8)?.let { queries.AttachmentAdapter.createdAtAdapter.decode(it) },
        queries.AttachmentAdapter.createdByAdapter.decode(cursor.getString(9)!!),
        cursor.getString(10),
        cursor.getString(11),
        cursor.getString(12)!!,
        queries.AttachmentAdapter.attachmentTypeAdapter.decode(cursor.getString(13)!!),
        queries.AttachmentAdapter.domainTypeAdapter.decode(cursor.getString(14)!!),
        cursor.getBoolean(15)!!
    )
}
