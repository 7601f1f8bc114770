package com.ixlebex.pgfoundation.sqldelight.globaldev

import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.sqldelight.AppDBCreation

/**
 * Creates the global dev database.
 *
 * @param dbDriver The [SqlDriver] for this database.
 *
 * This function creates a [PGGlobalDevDatabase] instance using the provided driver. The driver is used
 * to manage the database connection and execute queries.
 */
@Suppress("ExtensionShadowedByMember")
fun AppDBCreation.createGlobalDevDatabase(
  dbDriver: SqlDriver,
) = PGGlobalDevDatabase(
  driver = dbDriver,
)
