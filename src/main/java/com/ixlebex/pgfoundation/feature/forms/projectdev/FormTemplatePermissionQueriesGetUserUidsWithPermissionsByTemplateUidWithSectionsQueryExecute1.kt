/*
 * Binds the sections variant of the user-uids-with-permissions query: the template uid repeats
 * across indexes 0 to 4, and the form uid repeats across 5 to 7.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FormTemplatePermissionQueriesGetUserUidsWithPermissionsByTemplateUidWithSectionsQueryExecute1(
    private val queries: FormTemplatePermissionQueries,
    private val query: FormTemplatePermissionQueries.GetUserUidsWithPermissionsByTemplateUidWithSectionsQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // The template uid uses the FormTemplatePermission adapter, while the form uid below uses the
    // FormSection adapter; each is encoded once.
    val p0 = queries.FormTemplatePermissionAdapter.templateUidAdapter.encode(query.templateUid)
    val p1 = queries.FormSectionAdapter.form_uidAdapter.encode(query.formNativeFormUid)
    statement.bindString(0, p0)
    statement.bindString(1, p0)
    statement.bindString(2, p0)
    statement.bindString(3, p0)
    statement.bindString(4, p0)
    // The form uid slots follow all five template uid slots, so adding template uid placeholders
    // would shift these indexes.
    statement.bindString(5, p1)
    statement.bindString(6, p1)
    statement.bindString(7, p1)
  }
}
