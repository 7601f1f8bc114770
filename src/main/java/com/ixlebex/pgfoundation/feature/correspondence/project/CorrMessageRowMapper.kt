/*
 * Turns one SqlCursor row into a result by reading columns 0 to 18 by index, decoding typed
 * columns through the adapters in queries.CorrMessageAdapter, and forwarding the nineteen values
 * to mapper in the same order. The mapper decides what is built, and because the return type is
 * Any, callers must cast the result. The column indices must match the SELECT order of the query
 * that produced the cursor.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients

/**
 * Reads one CorrMessage row from the cursor, decoding columns through the query adapters,
 * and passes the values to [mapper] in column order.
 */
internal class CorrMessageRowMapper(
    private val mapper: (
        uid: CorrMessageUid,
        threadId: CorrThreadUid?,
        subject: String?,
        body: String?,
        _to: List<String>,
        cc: List<String>,
        fromName: String?,
        fromAddress: String?,
        sentAt: AbsoluteDateTime?,
        folder: String?,
        permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
        sourceId: String?,
        createdBy: OxygenUid?,
        updatedBy: OxygenUid?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        isFlagged: Boolean,
        recipients: Recipients?,
        serialIdentifier: Int?
    ) -> Any ,
    private val queries:CorrMessageQueries
) : (SqlCursor) -> Any  {
    /**
     * Columns 0, 4, 5, 10 and 16 are unwrapped with !!, so a SQL NULL there throws
     * NullPointerException instead of reaching the mapper. The other decoded columns use ?.let, so
     * a NULL skips its adapter and arrives as null. Plain text columns 2, 3, 6, 7, 9 and 11 pass
     * through undecoded. Column 18 is read as a Long and converted by serialIdentifierAdapter into
     * the Int? the mapper takes.
     */
    public override fun invoke(cursor: SqlCursor): Any  = mapper(
        queries.CorrMessageAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)?.let { queries.CorrMessageAdapter.threadIdAdapter.decode(it) },
        cursor.getString(2),
        cursor.getString(3),
        queries.CorrMessageAdapter._toAdapter.decode(cursor.getString(4)!!),
        queries.CorrMessageAdapter.ccAdapter.decode(cursor.getString(5)!!),
        cursor.getString(6),
        cursor.getString(7),
        cursor.getString(8)?.let { queries.CorrMessageAdapter.sentAtAdapter.decode(it) },
        cursor.getString(9),
        queries.CorrMessageAdapter.permittedActionsAdapter.decode(cursor.getString(10)!!),
        cursor.getString(11),
        cursor.getString(12)?.let { queries.CorrMessageAdapter.createdByAdapter.decode(it) },
        cursor.getString(13)?.let { queries.CorrMessageAdapter.updatedByAdapter.decode(it) },
        cursor.getString(14)?.let { queries.CorrMessageAdapter.createdAtAdapter.decode(it) },
        cursor.getString(15)?.let { queries.CorrMessageAdapter.updatedAtAdapter.decode(it) },
        cursor.getBoolean(16)!!,
        cursor.getString(17)?.let { queries.CorrMessageAdapter.recipientsAdapter.decode(it) },
        cursor.getLong(18)?.let { queries.CorrMessageAdapter.serialIdentifierAdapter.decode(it) })
}
