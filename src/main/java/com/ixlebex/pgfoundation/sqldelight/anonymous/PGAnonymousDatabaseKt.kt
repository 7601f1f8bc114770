/*
 * Lets AppDBCreation build the flag database over a given driver, returning a new instance on each
 * call.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymous

import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.sqldelight.AppDBCreation

public fun AppDBCreation.createAnonymousDatabase(dbDriver: SqlDriver): PGAnonymousDatabase {
  return PGAnonymousDatabase(dbDriver)
}
