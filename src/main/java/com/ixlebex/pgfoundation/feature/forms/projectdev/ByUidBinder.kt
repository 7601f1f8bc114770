/*
 * Binds the one parameter of the by-uid lookup: the form instance uid, encoded by the form
 * instance uid adapter, at index 0.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetByUid bind query
 *
 */
private class ByUidBinder(private val queries: FormInstanceQueries, private val query: FormInstanceQueries.GetByUidQuery<*>): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		statement.bindString(0, queries.FormInstanceAdapter.uidAdapter.encode(query.uid))
	}
}
