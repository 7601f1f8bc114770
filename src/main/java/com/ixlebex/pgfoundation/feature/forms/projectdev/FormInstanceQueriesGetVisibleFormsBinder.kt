/*
 * Binds the visible-forms query: the encoded user uid at 0, each status from 1 on, and then the
 * same user uid twice after the statuses.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal class FormInstanceQueriesGetVisibleFormsBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetVisibleFormsQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    val _user_oxygen_uid = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenUid)
    statement.bindString(0, _user_oxygen_uid)
    query.statuses.forEachIndexed { index: Int, de: DbEnum<FormInstanceStatus> ->
        statement.bindString(index + 1, queries.FormInstanceAdapter.statusAdapter.encode(de))
    }
    // With 2 statuses at 1 and 2, these land at 3 and 4. An empty status list puts them at 1 and
    // 2.
    statement.bindString(query.statuses.size + 1, _user_oxygen_uid)
    statement.bindString(query.statuses.size + 2, _user_oxygen_uid)
  }
}
