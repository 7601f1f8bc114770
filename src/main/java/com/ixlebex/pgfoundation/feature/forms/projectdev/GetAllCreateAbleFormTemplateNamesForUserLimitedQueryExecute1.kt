/*
 * Binds a limited, user-scoped template name query. The user id is encoded once and bound before
 * and after the excluded uids, and the limit goes last.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetAllCreateAbleFormTemplateNamesForUserLimitedQueryExecute1(
  private val queries: FormTemplateQueries,
  private val query: FormTemplateQueries.GetAllCreateAbleFormTemplateNamesForUserLimitedQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(statement: SqlPreparedStatement) {
    val encodedUserOxygenId = queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenId)
    statement.bindString(0, encodedUserOxygenId)
    // Excluded template uids occupy the slots right after the user id.
    for ((index, formTemplateUid) in query.listExcludeFormTemplateUid.withIndex()) {
      val encodedFormTemplateUid = queries.FormTemplateAdapter.uidAdapter.encode(formTemplateUid)
      statement.bindString(1 + index, encodedFormTemplateUid)
    }
    // With two excluded uids the slots are 0 user, 1 and 2 uids, 3 user, 4 limit. With no
    // exclusions they are 0 user, 1 user, 2 limit.
    statement.bindString(query.listExcludeFormTemplateUid.size + 1, encodedUserOxygenId)
    statement.bindLong(query.listExcludeFormTemplateUid.size + 2, query.limit)
  }
}
