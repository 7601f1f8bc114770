package com.ixlebex.pgfoundation.migrations

/**
 * Identifiers of the migrations run on the anonymous database. None exists yet, so
 * AnonymousMigrationProvider maps nothing and the runner has nothing to do.
 */
enum class AnonymousMigrationIdentifier : MigrationIdentifier
