/*
 * Binds the template-and-statuses query: the encoded form template uid at index 0, followed by
 * each encoded status.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetByTemplateUidAndStatuses bind query
 *
 */
private class ByTemplateUidAndStatusesBinder(private val queries: FormInstanceQueries, private val query: FormInstanceQueries.GetByTemplateUidAndStatusesQuery<*>): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		statement.bindString(0, queries.FormInstanceAdapter.formTemplateUidAdapter.encode(query.formTemplateUid))
		// Statuses shift by one past the template uid, so a three-item list fills indexes 1 to 3.
		query.statuses.forEachIndexed { index, statuse ->
			statement.bindString(index + 1, queries.FormInstanceAdapter.statusAdapter.encode(statuse))
		}
	}
}
