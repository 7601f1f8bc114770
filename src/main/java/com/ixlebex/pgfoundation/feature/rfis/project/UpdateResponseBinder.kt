/*
 * Binds the parameters of the response update statement: six new column values followed by the
 * target row's uid. Id and date-time values are encoded through the query's adapters.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import kotlin.jvm.functions.Function1

internal class UpdateResponseBinder(
  val text: String,
  val status: String,
  val updatedByUid: OxygenUid?,
  val updatedAtDateTime: AbsoluteDateTime?,
  val onBehalfUid: OxygenUid?,
  val state: String,
  private val rfiResponseQueries: RfiResponseQueries,
  private val uid: RfiResponseUid,
) : Function1<SqlPreparedStatement, Unit> {

  /**
   * Indices must follow the statement's placeholder order: text 0, status 1, updatedBy 2,
   * updatedAt 3, onBehalf 4, state 5, uid 6. Reordering these binds values to the wrong columns.
   */
  override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(
      index = 0,
      string = text,
    )
    statement.bindString(
      index = 1,
      string = status,
    )
    // A null updatedByUid skips the adapter and binds null. Indices 3 and 4 follow the same
    // pattern.
    statement.bindString(
      index = 2,
      string = updatedByUid?.let { uid ->
        rfiResponseQueries.RfiResponseAdapter.updatedByAdapter.encode(uid)
      },
    )
    statement.bindString(
      index = 3,
      string = updatedAtDateTime?.let { dateTime ->
        rfiResponseQueries.RfiResponseAdapter.updatedAtAdapter.encode(dateTime)
      },
    )
    statement.bindString(
      index = 4,
      string = onBehalfUid?.let { uid ->
        rfiResponseQueries.RfiResponseAdapter.onBehalfAdapter.encode(uid)
      },
    )
    statement.bindString(
      index = 5,
      string = state,
    )
    statement.bindString(
      index = 6,
      string = rfiResponseQueries.RfiResponseAdapter.uidAdapter.encode(uid),
    )
  }
}
