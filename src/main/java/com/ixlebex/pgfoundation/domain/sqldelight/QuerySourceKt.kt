/*
 * Extension functions wrap a SQLDelight query or an in-memory list as a QuerySource, and a private
 * helper splits the string form of a query into names.
 */
@file:JvmName("QuerySourceKt")

package com.ixlebex.pgfoundation.domain.sqldelight

import app.cash.sqldelight.ExecutableQuery

// The query's string form is "<file>:<query name>"; missing parts become "unknown".
private fun ExecutableQuery<*>.fileAndQueryName(): QueryInfo {
    // With no colon, the whole string becomes fileName and queryName is "unknown".
    val list = toString().split(":")

    return QueryInfo(
        fileName = list.firstOrNull() ?: "unknown",
        queryName = list.getOrNull(1) ?: "unknown"
    )
}

fun <T : Any> ExecutableQuery<T>.asQuerySource(): QuerySource<T> = QuerySource.SQLDelightQuerySource(this)
fun <T> List<T>.asQuerySource(): QuerySource<T> = QuerySource.ResultListQuerySource(this)

private const val TAG = "QUERY"
private const val ANALYTICS_QUERY_EXECUTION_TRIGGER = 10000
