/*
 * Binds the sections variant of the form-users query: the encoded template uid fills indexes 0 to
 * 4, and the form uid, encoded by the FormSection adapter, fills 5 to 7.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FormTemplatePermissionQueriesGetFormUsersByTemplateUidWithSectionsQueryExecute1(
    private val queries: FormTemplatePermissionQueries,
    private val query: FormTemplatePermissionQueries.GetFormUsersByTemplateUidWithSectionsQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Both values are encoded once, up front. The slot order must match the placeholder order, or
    // form uids would land where template uids are expected.
    val p0 = queries.FormTemplatePermissionAdapter.templateUidAdapter.encode(query.templateUid)
    val p1 = queries.FormSectionAdapter.form_uidAdapter.encode(query.formNativeFormUid)
    statement.bindString(0, p0)
    statement.bindString(1, p0)
    statement.bindString(2, p0)
    statement.bindString(3, p0)
    statement.bindString(4, p0)
    statement.bindString(5, p1)
    statement.bindString(6, p1)
    statement.bindString(7, p1)
  }
}
