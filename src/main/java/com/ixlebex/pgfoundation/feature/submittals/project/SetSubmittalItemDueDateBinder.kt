/*
 * Binds the values for an update that sets or clears an item's due date, keyed by the item's uid.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

internal class SetSubmittalItemDueDateBinder(
    private val dueDate: RelativeDate?,
    private val queries: GGSubmittalItemQueries,
    private val uid: GGSubmittalItemUid
) : (SqlPreparedStatement) -> Unit {

  override fun invoke(
    statement: SqlPreparedStatement
  ) {
    // A null dueDate binds NULL at parameter 0 and clears the stored date; otherwise
    // dueDateAdapter encodes it to text.
    statement.bindString(0, dueDate?.let { queries.GGSubmittalItemAdapter.dueDateAdapter.encode(
        it) })
    // Parameter 1 selects the row by the adapter-encoded uid.
    statement.bindString(1, queries.GGSubmittalItemAdapter.uidAdapter.encode(uid))
  }
}
