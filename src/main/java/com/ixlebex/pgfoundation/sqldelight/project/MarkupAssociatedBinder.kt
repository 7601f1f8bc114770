package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

import kotlin.jvm.functions.Function1

/**
 * A binder that accepts [SqlPreparedStatement] and binds values from [query] to it
 *
 * This binder is responsible for setting values for the prepared statement for `MarkupAssociated` query
 * that represents setting a uid of an issue
 */
internal class MarkupAssociatedBinder(
        private val queries: GGIssueCompositeQueries,
        private val query: GGIssueCompositeQueries.MarkupAssociatedQuery<*>
) : Function1<SqlPreparedStatement, Unit> {
    /**
     * The uid goes through the issue uid adapter before binding, so slot 0 receives its encoded
     * form, not the raw value.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.GGIssueAdapter.uidAdapter.encode(query.ggIssueUid))
    }
}
