/*
 * Binds the reference-selection query: the user uid at 0, the statuses from 1 on, the user uid
 * twice, and then the search text four times.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal class FormInstanceQueriesGetVisibleFormsForReferenceSelectionBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetVisibleFormsForReferenceSelectionQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    val _user_oxygen_uid = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenUid)
    statement.bindString(0, _user_oxygen_uid)
    query.statuses.forEachIndexed { index: Int, de: DbEnum<FormInstanceStatus> ->
        statement.bindString(index + 1, queries.FormInstanceAdapter.statusAdapter.encode(de))
    }
    statement.bindString(query.statuses.size + 1, _user_oxygen_uid)
    statement.bindString(query.statuses.size + 2, _user_oxygen_uid)
    // searchQuery is bound as given, with no adapter. With 1 status, the four copies fill
    // positions 4 to 7, so the SQL takes statuses.size + 7 parameters.
    statement.bindString(query.statuses.size + 3, query.searchQuery)
    statement.bindString(query.statuses.size + 4, query.searchQuery)
    statement.bindString(query.statuses.size + 5, query.searchQuery)
    statement.bindString(query.statuses.size + 6, query.searchQuery)
  }
}
