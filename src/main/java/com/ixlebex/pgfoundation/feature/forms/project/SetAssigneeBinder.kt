/*
 * Binds the four values of a set-assignee statement: the assignee id as given, then the assignee
 * type, section uid and form uid, each encoded to a string through FormSectionAdapter.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

internal class SetAssigneeBinder(
  private val assignee_id: String,
  private val queries: FormsSectionQueries,
  private val assignee_type: DbEnum<FormAssigneeType>,
  private val uid: FormSectionUid,
  private val form_uid: FormUid,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Indexes 0 to 3 must match the placeholder order in the statement, and that order differs from
   * the order of the constructor parameters.
   */
  public override operator fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, assignee_id)
    statement.bindString(1,
        queries.FormSectionAdapter.assignee_typeAdapter.encode(assignee_type))
    statement.bindString(2, queries.FormSectionAdapter.uidAdapter.encode(uid))
    statement.bindString(3,
        queries.FormSectionAdapter.form_uidAdapter.encode(form_uid))
  }
}
