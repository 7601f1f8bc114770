/*
 * Binds the single parameter of the by-template query: the form template uid, encoded through the
 * form instance adapter, at index 0.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetByTemplateUid bind query
 *
 */
private class ByTemplateUidBinder(private val queries: FormInstanceQueries, private val query: FormInstanceQueries.GetByTemplateUidQuery<*>): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		statement.bindString(0, queries.FormInstanceAdapter.formTemplateUidAdapter.encode(query.formTemplateUid))
	}
}
