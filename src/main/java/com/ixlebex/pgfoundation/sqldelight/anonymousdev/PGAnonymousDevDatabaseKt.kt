/*
 * Adds a factory on AppDBCreation that opens the anonymous dev database over a given driver.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymousdev

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.sqldelight.AppDBCreation

fun AppDBCreation.createAnonymousDevDatabase(dbDriver: SqlDriver): PGAnonymousDevDatabase =
    PGAnonymousDevDatabase.invoke(dbDriver)
