/*
 * Binds the visible-forms-by-template query: the user uid at 0, the encoded template uid at 1,
 * each status from 2 on, and then the user uid twice.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal class FormInstanceQueriesGetVisibleFormsByTemplateUidBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetVisibleFormsByTemplateUidQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    val _user_oxygen_uid = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenUid)
    statement.bindString(0, _user_oxygen_uid)
    statement.bindString(1,
        queries.FormInstanceAdapter.formTemplateUidAdapter.encode(query.formTemplateUid))
    query.statuses.forEachIndexed { index: Int, de: DbEnum<FormInstanceStatus> ->
        statement.bindString(index + 2, queries.FormInstanceAdapter.statusAdapter.encode(de))
    }
    // With 3 statuses at 2 to 4, these two go to 5 and 6, which gives statuses.size + 4
    // parameters.
    statement.bindString(query.statuses.size + 2, _user_oxygen_uid)
    statement.bindString(query.statuses.size + 3, _user_oxygen_uid)
  }
}
