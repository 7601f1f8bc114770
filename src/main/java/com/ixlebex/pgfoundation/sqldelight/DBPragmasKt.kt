package com.ixlebex.pgfoundation.sqldelight

/**
 * journal_mode reports the resulting mode as a row, which is why it must be issued as a query.
 */
internal val PRAGMA_SETTINGS: Set<PragmaSetting> = setOf(
    PragmaSetting(
        name = "recursive_triggers",
        rhs = 1,
        requiresQuery = false
    ),
    PragmaSetting(
        name = "journal_mode",
        rhs = "'wal'",
        requiresQuery = true
    )
)

internal fun Set<PragmaSetting>.getPragmaQueries(): List<PragmaSetting> {
    return filter { it.requiresQuery }
}

internal fun Set<PragmaSetting>.getPragmaStatements(): List<PragmaSetting> {
    return filter { it.requiresQuery.not() }
}
