/*
 * Binds the filterable search query: the encoded viewable template uids first, then the raw search
 * text three times right after them.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * GetFilterableBySearchQuery bind query
 *
 */
private class FilterableBySearchQueryBinder(private val query: FormInstanceQueries.GetFilterableBySearchQueryQuery<*>, private val queries: FormInstanceQueries): (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
		query.viewableFormTemplateUids.forEachIndexed { index, viewableFormTemplateUid ->
			statement.bindString(index, queries.FormInstanceAdapter.formTemplateUidAdapter.encode(viewableFormTemplateUid))
		}
		// Search indexes follow the list: with three template uids they are 3, 4 and 5; with none
		// they are 0, 1 and 2.
		statement.bindString(query.viewableFormTemplateUids.size, query.searchQuery)
		statement.bindString(query.viewableFormTemplateUids.size + 1, query.searchQuery)
		statement.bindString(query.viewableFormTemplateUids.size + 2, query.searchQuery)
	}
}
