/*
 * Binds the section-scoped required-but-unanswered query: the form instance uid, layout uid and
 * section uid go to indexes 0, 1 and 2, each encoded by its column's adapter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySectionQueryBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySectionQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(
      0,
      queries.FormFieldValueAdapter.formInstanceUidAdapter.encode(query.formInstanceUid)
    )
    statement.bindString(
      1,
      queries.FormLayoutSectionItemAdapter.layoutUidAdapter.encode(query.formLayoutUid)
    )
    // A null section uid skips encoding and is bound as null at index 2 rather than as an encoded
    // value.
    statement.bindString(
      2,
      query.formSectionUid?.let { queries.FormLayoutSectionAdapter.idAdapter.encode(it) }
    )
  }
}
