package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries of the Migration table. The migration runner reads and writes that table with its own
 * SQL (executeMigrationIfNeverExecuted), so nothing here is called yet.
 */
public class MigrationQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)
