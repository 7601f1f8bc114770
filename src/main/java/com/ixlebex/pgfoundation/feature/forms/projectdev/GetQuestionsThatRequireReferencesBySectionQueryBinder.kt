/*
 * Binds the section-scoped query for questions that need references. The layout uid is encoded
 * once and bound at both index 0 and index 2, with the section uid between them at 1.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetQuestionsThatRequireReferencesBySectionQueryBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetQuestionsThatRequireReferencesBySectionQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    val _formLayoutUid = queries.FormLayoutSectionItemAdapter.layoutUidAdapter.encode(query.formLayoutUid)
    statement.bindString(0, _formLayoutUid)
    statement.bindString(
      1,
      query.formSectionUid?.let { queries.FormLayoutSectionAdapter.idAdapter.encode(it) }
    )
    statement.bindString(2, _formLayoutUid)
    // The form instance uid comes last, at index 3, after the second use of the layout uid. A null
    // section uid at index 1 is bound as null without encoding.
    statement.bindString(
      3,
      queries.FormFieldValueAdapter.formInstanceUidAdapter.encode(query.formInstanceUid)
    )
  }
}
