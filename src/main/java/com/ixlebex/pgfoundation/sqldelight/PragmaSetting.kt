package com.ixlebex.pgfoundation.sqldelight

class PragmaSetting(
    val querySql: String,
    val rawArgument: Any,
    val requiresQuery: Boolean
) {
    val rawSql: String = "PRAGMA $querySql = $rawArgument"
}
