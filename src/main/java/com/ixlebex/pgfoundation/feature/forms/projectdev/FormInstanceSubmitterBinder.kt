/*
 * Binds a submitter and submission time, then a form instance uid, to statement parameters 0, 1
 * and 2, encoding each through the FormInstanceAdapter. A null submitter or time skips its adapter
 * and is bound as null. The uid is encoded on every call.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime


internal class FormInstanceSubmitterBinder(
  private val lastSubmittedBy: OxygenUid?,
  private val lastSubmittedAt: AbsoluteDateTime?,
  private val queries: FormInstanceQueries,
  private val formInstanceUid: FormInstanceUid,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(it: SqlPreparedStatement) {
    it.bindString(0, lastSubmittedBy?.let { queries.FormInstanceAdapter.lastSubmittedByAdapter.encode(it) })
    it.bindString(1, lastSubmittedAt?.let { queries.FormInstanceAdapter.lastSubmittedAtAdapter.encode(it) })
    // These indexes must match the placeholder order of the statement this binder is used with.
    it.bindString(2, queries.FormInstanceAdapter.uidAdapter.encode(formInstanceUid))
  }
}
