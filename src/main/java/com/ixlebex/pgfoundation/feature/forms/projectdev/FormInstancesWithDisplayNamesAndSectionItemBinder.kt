/*
 * Binds the display-names-and-section-item query: the encoded form instance uid at index 0, then
 * every encoded form field uid.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid bind query
 *
 */
private class FormInstancesWithDisplayNamesAndSectionItemBinder(private val queries: FormInstanceQueries, private val query: FormInstanceQueries.GetFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUidQuery<*>): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		statement.bindString(0, queries.FormInstanceAdapter.uidAdapter.encode(query.formInstanceUid))
		// Field uids start at index 1, after the instance uid; two fields take indexes 1 and 2,
		// each encoded by the section item adapter.
		query.formFieldUids.forEachIndexed { index, formFieldUid ->
			statement.bindString(index + 1, queries.FormLayoutSectionItemAdapter.formFieldUidAdapter.encode(formFieldUid))
		}
	}
}
