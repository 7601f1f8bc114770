/*
 * Binds the unscoped required-but-unanswered query: the form instance uid goes to index 0 and the
 * layout uid to index 1, each encoded by the adapter of its column.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredQueryBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // These two slots match the first two of the section-scoped binder, which adds its section uid
    // at index 2.
    statement.bindString(
      0,
      queries.FormFieldValueAdapter.formInstanceUidAdapter.encode(query.formInstanceUid)
    )
    statement.bindString(
      1,
      queries.FormLayoutSectionItemAdapter.layoutUidAdapter.encode(query.formLayoutUid)
    )
  }
}
