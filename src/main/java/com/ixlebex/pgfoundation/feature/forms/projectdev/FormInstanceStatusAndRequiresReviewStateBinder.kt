/*
 * Binds the status and review-state lookup with its only parameter: the form instance uid, encoded
 * through the form instance uid adapter, at index 0.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUid bind query
 *
 */
private class FormInstanceStatusAndRequiresReviewStateBinder(private val queries: FormInstanceQueries, private val query: FormInstanceQueries.GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUidQuery<*>): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		statement.bindString(0, queries.FormInstanceAdapter.uidAdapter.encode(query.formInstanceUid))
	}
}
