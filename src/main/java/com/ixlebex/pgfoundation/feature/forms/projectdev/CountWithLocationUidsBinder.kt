/*
 * Binds every location uid of the count query to consecutive indexes starting at 0, with no other
 * parameters.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetCountWithLocationUids bind query
 *
 */
private class CountWithLocationUidsBinder(private val query: FormInstanceQueries.GetCountWithLocationUidsQuery<*>, private val queries: FormInstanceQueries): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		// A null element is bound as null without reaching the adapter; any other element is
		// encoded first.
		query.locationUids.forEachIndexed { index, locationUid ->
			statement.bindString(index, locationUid?.let { queries.FormInstanceAdapter.locationUidAdapter.encode(it) })
		}
	}
}
