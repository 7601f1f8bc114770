/*
 * Binds a collection of template uids for a delete, one slot each, starting at index 0, encoding
 * each through the FormTemplatePermission template uid adapter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.FormTemplateUid

internal class FormTemplatePermissionQueriesDeleteByTemplateUid1(
    private val templateUid: Collection<FormTemplateUid>,
    private val queries: FormTemplatePermissionQueries
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Slot order follows the collection's iteration order, and an empty collection binds nothing.
    templateUid.forEachIndexed { index, templateUid ->
      statement.bindString(0 + index,
          queries.FormTemplatePermissionAdapter.templateUidAdapter.encode(templateUid)
      )
    }
  }
}
