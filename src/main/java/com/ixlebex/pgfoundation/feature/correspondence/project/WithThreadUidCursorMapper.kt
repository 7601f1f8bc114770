/*
 * Turns one result row into a caller-chosen type T. invoke reads each column by position, decodes
 * the typed ones through adapters held by CorrMessageQueries, and hands all values to the mapper
 * lambda in column order. WithThreadUidFactory has a matching function type, so it can serve as
 * the mapper. The indices must follow the select's column order; a shift feeds values to the wrong
 * parameters or makes a decode fail.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients

// Decodes the 20 columns of a CorrMessage row in order and passes them to the mapper.
internal class WithThreadUidCursorMapper<T : Any>(
  private val mapper: (
    CorrMessageUid,
    CorrThreadUid?,
    String?,
    String?,
    List<String>,
    List<String>,
    String?,
    String?,
    AbsoluteDateTime?,
    String?,
    List<DbEnum<CorrespondencePermittedActions>>,
    String?,
    OxygenUid?,
    OxygenUid?,
    AbsoluteDateTime?,
    AbsoluteDateTime?,
    Boolean,
    Recipients?,
    Int?,
    Long,
  ) -> T,
  private val CorrMessageQueries: CorrMessageQueries,
) : (SqlCursor) -> T {
  /**
   * Columns 0, 4, 5, 10, 16 and 19 are asserted with !!, so a NULL in any of them throws
   * NullPointerException; every other column either passes null through or skips its adapter.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    CorrMessageQueries.CorrMessageAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)?.let {
      // The thread uid is optional, so only a non-null string reaches threadIdAdapter.
      CorrMessageQueries.CorrMessageAdapter.threadIdAdapter.decode(it)
    },
    cursor.getString(2),
    cursor.getString(3),
    CorrMessageQueries.CorrMessageAdapter._toAdapter.decode(cursor.getString(4)!!),
    CorrMessageQueries.CorrMessageAdapter.ccAdapter.decode(cursor.getString(5)!!),
    cursor.getString(6),
    cursor.getString(7),
    cursor.getString(8)?.let {
      CorrMessageQueries.CorrMessageAdapter.sentAtAdapter.decode(it)
    },
    cursor.getString(9),
    CorrMessageQueries.CorrMessageAdapter.permittedActionsAdapter.decode(cursor.getString(10)!!),
    cursor.getString(11),
    cursor.getString(12)?.let {
      // Columns 12 through 15 follow the same null-guarded pattern, each with its own adapter even
      // where two share a type.
      CorrMessageQueries.CorrMessageAdapter.createdByAdapter.decode(it)
    },
    cursor.getString(13)?.let {
      CorrMessageQueries.CorrMessageAdapter.updatedByAdapter.decode(it)
    },
    cursor.getString(14)?.let {
      CorrMessageQueries.CorrMessageAdapter.createdAtAdapter.decode(it)
    },
    cursor.getString(15)?.let {
      CorrMessageQueries.CorrMessageAdapter.updatedAtAdapter.decode(it)
    },
    cursor.getBoolean(16)!!,
    cursor.getString(17)?.let {
      // Recipients are stored as text and decoded into a Recipients object only when present.
      CorrMessageQueries.CorrMessageAdapter.recipientsAdapter.decode(it)
    },
    cursor.getLong(18)?.let {
      // The serial identifier is read as an integer column, decoded, then converted with toInt()
      // to fit the mapper's Int? parameter.
      CorrMessageQueries.CorrMessageAdapter.serialIdentifierAdapter.decode(it).toInt()
    },
    cursor.getLong(19)!!,
  )
}
