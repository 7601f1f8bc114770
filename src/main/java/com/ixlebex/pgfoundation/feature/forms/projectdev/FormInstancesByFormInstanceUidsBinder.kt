/*
 * Binds each form instance uid of the list, encoded, to consecutive indexes from 0, so a uid's
 * list position equals its parameter index.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetFormInstancesByFormInstanceUids bind query
 *
 */
private class FormInstancesByFormInstanceUidsBinder(private val query: FormInstanceQueries.GetFormInstancesByFormInstanceUidsQuery<*>, private val queries: FormInstanceQueries): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		query.uid.forEachIndexed { index, uid ->
			statement.bindString(index, queries.FormInstanceAdapter.uidAdapter.encode(uid))
		}
	}
}
