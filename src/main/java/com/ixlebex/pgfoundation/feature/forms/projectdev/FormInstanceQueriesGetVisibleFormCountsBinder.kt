/*
 * Binds the parameters of the visible-form-counts query in this order: the encoded user uid, every
 * template uid, every status, and then the user uid twice more. Positions depend on both list
 * sizes, so the SQL must use the same placeholder layout.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

internal class FormInstanceQueriesGetVisibleFormCountsBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetVisibleFormCountsByTemplateUidsQuery<*>
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // The user uid is encoded once and reused for all three of its positions.
    val _user_oxygen_uid = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenUid)
    statement.bindString(0, _user_oxygen_uid)
    query.formTemplateUids.forEachIndexed { index: Int, t: FormTemplateUid ->
        statement.bindString(index + 1,
            queries.FormInstanceAdapter.formTemplateUidAdapter.encode(t))
    }
    query.statuses.forEachIndexed { index: Int, de: DbEnum<FormInstanceStatus> ->
        statement.bindString(index + query.formTemplateUids.size + 1,
            queries.FormInstanceAdapter.statusAdapter.encode(de))
    }
    // With 2 template uids and 3 statuses, the user uid sits at 0, the templates at 1 and 2, and
    // the statuses at 3 to 5. The user uid then repeats at 6 and 7, which makes n + m + 3
    // parameters in all.
    statement.bindString((query.formTemplateUids.size + query.statuses.size) + 1,
        _user_oxygen_uid)
    statement.bindString((query.formTemplateUids.size + query.statuses.size) + 2,
        _user_oxygen_uid)
  }
}
