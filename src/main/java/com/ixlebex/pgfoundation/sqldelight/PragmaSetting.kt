package com.ixlebex.pgfoundation.sqldelight

class PragmaSetting(
    val name: String,
    val rhs: Any,
    val requiresQuery: Boolean
) {
    val rawSql: String = "PRAGMA $name = $rhs"
}
