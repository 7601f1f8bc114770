/*
 * Binds the parameters of the assigned-form-counts query: the encoded user uid first, then every
 * encoded status, in list order.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetAssignedFormCountsByUserAndStatus bind query
 *
 */
private class AssignedFormCountsByUserAndStatusBinder(private val queries: FormInstanceQueries, private val query: FormInstanceQueries.GetAssignedFormCountsByUserAndStatusQuery<*>): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		statement.bindString(0, queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenUid))
		// Status i of the list lands at index i + 1, so two statuses fill indexes 1 and 2.
		query.statuses.forEachIndexed { index, statuse ->
			statement.bindString(index + 1, queries.FormInstanceAdapter.statusAdapter.encode(statuse))
		}
	}
}
