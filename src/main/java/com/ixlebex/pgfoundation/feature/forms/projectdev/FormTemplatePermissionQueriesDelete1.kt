/*
 * Binds the parameters of a delete on FormTemplatePermission rows for SQLDelight: each granted-by
 * uid goes into its own slot, in collection order, and the encoded template uid is bound last.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.FormTemplateUid

internal class FormTemplatePermissionQueriesDelete1(
    private val grantedByUid: Collection<String>,
    private val queries: FormTemplatePermissionQueries,
    private val templateUid: FormTemplateUid
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // With three uids they take indexes 0, 1 and 2, and the template uid takes 3; an empty
    // collection puts the template uid at 0.
    grantedByUid.forEachIndexed { index, grantedByUid ->
      statement.bindString(0 + index, grantedByUid)
    }
    // The template uid follows the expanded list of granted-by uids.
    statement.bindString(0 + grantedByUid.size,
        queries.FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid)
    )
  }
}
