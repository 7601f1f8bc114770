/*
 * Binds the section-assignees lookup with one parameter: the form instance uid, encoded by the
 * form instance uid adapter, at index 0.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetHasSectionAssigneesAndNativeFormUidByFormInstanceUid bind query
 *
 */
private class HasSectionAssigneesAndNativeFormUidBinder(private val queries: FormInstanceQueries, private val query: FormInstanceQueries.GetHasSectionAssigneesAndNativeFormUidByFormInstanceUidQuery<*>): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		statement.bindString(0, queries.FormInstanceAdapter.uidAdapter.encode(query.uid))
	}
}
