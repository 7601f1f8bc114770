/*
 * Binds the search query string as the only parameter, at position 0, of the count statement for
 * the name search.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CountForSearchByCategoryNameBinder(private val query: AssetCategoryQueries.CountForSearchByCategoryNameQuery<*>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.searchQuery)
    }
}
