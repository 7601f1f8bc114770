/*
 * Binds the search query's parameters: the encoded user uid, then the raw search text three times.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetBySearchQuery bind query
 *
 */
private class BySearchQueryBinder(private val queries: FormInstanceQueries, private val query: FormInstanceQueries.GetBySearchQueryQuery<*>): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		statement.bindString(0, queries.UserAdapter.autodeskIdAdapter.encode(query.userOxygenUid))
		// The search text is bound unencoded to indexes 1, 2 and 3, one per placeholder that uses
		// it.
		statement.bindString(1, query.searchQuery)
		statement.bindString(2, query.searchQuery)
		statement.bindString(3, query.searchQuery)
	}
}
