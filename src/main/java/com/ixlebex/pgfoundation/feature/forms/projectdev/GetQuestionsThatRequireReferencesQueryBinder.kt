/*
 * Binds the unscoped query for questions that need references: one encoded layout uid fills
 * indexes 0 and 1, and the encoded form instance uid fills index 2.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

internal class GetQuestionsThatRequireReferencesQueryBinder(
  private val queries: FormInstanceQueries,
  private val query: FormInstanceQueries.GetQuestionsThatRequireReferencesQuery<*>,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    val _formLayoutUid = queries.FormLayoutSectionItemAdapter.layoutUidAdapter.encode(query.formLayoutUid)
    statement.bindString(0, _formLayoutUid)
    statement.bindString(1, _formLayoutUid)
    // Unlike the section variant, no section slot sits between the two layout uses, so the
    // instance uid binds at index 2 instead of 3.
    statement.bindString(
      2,
      queries.FormFieldValueAdapter.formInstanceUidAdapter.encode(query.formInstanceUid)
    )
  }
}
