/*
 * Binds the photo-reference check with one parameter, the form instance uid, at index 0.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetFormInstanceHasAnyPhotoReference bind query
 *
 */
private class FormInstanceHasAnyPhotoReferenceBinder(private val queries: FormInstanceQueries, private val query: FormInstanceQueries.GetFormInstanceHasAnyPhotoReferenceQuery<*>): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		// The uid is encoded with the relationship entity adapter rather than the form instance
		// one.
		statement.bindString(0, queries.RelationshipEntityAdapter.uidAdapter.encode(query.formInstanceUid))
	}
}
