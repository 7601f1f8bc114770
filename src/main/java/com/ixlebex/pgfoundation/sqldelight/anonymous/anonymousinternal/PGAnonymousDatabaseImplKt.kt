/*
 * Backs the companion of PGAnonymousDatabase: extensions on its KClass return the implementation's
 * Schema object and build a new implementation for each driver. This keeps the implementation type
 * internal.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymous.anonymousinternal

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.sqldelight.anonymous.PGAnonymousDatabase

import kotlin.reflect.KClass

internal val KClass<PGAnonymousDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGAnonymousDatabaseImpl.Schema

internal fun KClass<PGAnonymousDatabase>.newInstance(driver: SqlDriver): PGAnonymousDatabase =
    PGAnonymousDatabaseImpl(driver)
