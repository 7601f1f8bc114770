/*
 * Binds each form instance uid of the display-names query, encoded, at indexes counting from 0,
 * with nothing bound before or after them.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetFormInstancesWithDisplayNamesByFormInstanceUids bind query
 *
 */
private class FormInstancesWithDisplayNamesByFormInstanceUidsBinder(private val query: FormInstanceQueries.GetFormInstancesWithDisplayNamesByFormInstanceUidsQuery<*>, private val queries: FormInstanceQueries): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		query.uid.forEachIndexed { index, uid ->
			statement.bindString(index, queries.FormInstanceAdapter.uidAdapter.encode(uid))
		}
	}
}
