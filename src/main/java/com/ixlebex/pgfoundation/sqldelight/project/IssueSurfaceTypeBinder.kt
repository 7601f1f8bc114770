package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

import kotlin.jvm.functions.Function1

/**
 * A binder that accepts [SqlPreparedStatement] and binds values from [query] to it
 *
 * This binder is responsible for setting values for the prepared statement for `IssueSurfaceType` query
 * that represents setting the uid of the issue
 */
internal class IssueSurfaceTypeBinder(
        private val query: GGIssueCompositeQueries.IssueSurfaceTypeQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * The issue uid goes as given, with no adapter, into the only parameter, slot 0.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.ggIssueUid)
    }

}
