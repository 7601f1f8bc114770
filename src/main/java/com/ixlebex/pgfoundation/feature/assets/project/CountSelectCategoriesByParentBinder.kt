/*
 * Binds the same parent category value to positions 0 and 1, because the count statement reads it
 * at two placeholders.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CountSelectCategoriesByParentBinder(private val query: AssetCategoryQueries.CountSelectCategoriesByParentQuery<*>) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.parentCategory)
        statement.bindString(1, query.parentCategory)
    }
}
