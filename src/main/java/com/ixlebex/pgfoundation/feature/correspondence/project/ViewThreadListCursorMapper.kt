/*
 * Turns one cursor row of 23 columns into an R by reading each column, decoding typed ones through
 * the query adapters, and passing all of them, in column order, to the supplied mapper. Columns
 * read with !! must be non-null, so a NULL there throws NullPointerException. Plain text and
 * number columns pass through as read.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The mapper's parameter order must match column indexes 0 to 22. ThreadListRowMapper has exactly
 * this signature and can be passed in to build Thread_list_model rows.
 */
internal class ViewThreadListCursorMapper<R : Any>(
  private val mapper: (
    CorrThreadUid,
    String?,
    String?,
    AbsoluteDateTime?,
    Boolean,
    List<DbEnum<CorrespondencePermittedActions>>,
    String?,
    String?,
    OxygenUid?,
    OxygenUid?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
    String,
    Boolean,
    String?,
    Int?,
    Long,
    String?,
    String?,
    String?,
    AbsoluteDateTime?,
    Long?,
    String?
  ) -> R,
  private val queries: CorrThreadQueries,
) : Function1<SqlCursor, R> {
    /**
     * Arguments are positional: column n fills mapper parameter n+1, so reordering either side
     * silently shifts values.
     */
    override fun invoke(cursor: SqlCursor): R = mapper(
        cursor.getString(0)!!.let {
            // Column 0 must hold the thread uid as text, which the uid adapter decodes to
            // CorrThreadUid.
            queries.CorrThreadAdapter.uidAdapter.decode(it)
        },
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3)?.let {
            // A NULL due date stays null, and the adapter runs only on non-null text; the same
            // holds for columns 8 to 11.
            queries.CorrThreadAdapter.dueDateAdapter.decode(it)
        },
        cursor.getBoolean(4)!!,
        cursor.getString(5)!!.let {
            // Permitted actions are required and are stored as one text value that the adapter
            // decodes into a list.
            queries.CorrThreadAdapter.permittedActionsAdapter.decode(it)
        },
        cursor.getString(6),
        cursor.getString(7),
        cursor.getString(8)?.let {
            queries.CorrThreadAdapter.createdByAdapter.decode(it)
        },
        cursor.getString(9)?.let {
            queries.CorrThreadAdapter.updatedByAdapter.decode(it)
        },
        cursor.getString(10)?.let {
            queries.CorrThreadAdapter.createdAtAdapter.decode(it)
        },
        cursor.getString(11)?.let {
            queries.CorrThreadAdapter.updatedAtAdapter.decode(it)
        },
        cursor.getString(12)!!,
        cursor.getBoolean(13)!!,
        cursor.getString(14),
        cursor.getLong(15)?.let {
            // The serial identifier is read as a Long, and its adapter converts it to the Int the
            // mapper expects.
            queries.CorrThreadAdapter.serialIdentifierAdapter.decode(it)
        },
        cursor.getLong(16)!!,
        cursor.getString(17),
        cursor.getString(18),
        cursor.getString(19),
        cursor.getString(20)?.let {
            // Column 20 is a message timestamp, so it uses the CorrMessage sentAt adapter rather
            // than a CorrThread one.
            queries.CorrMessageAdapter.sentAtAdapter.decode(it)
        },
        cursor.getLong(21),
        cursor.getString(22)
    )
}
