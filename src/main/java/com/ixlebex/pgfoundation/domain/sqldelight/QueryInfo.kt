/*
 * Pairs the file name of a query with its query name.
 */
package com.ixlebex.pgfoundation.domain.sqldelight

internal data class QueryInfo(
    val fileName: String,
    val queryName: String
)
