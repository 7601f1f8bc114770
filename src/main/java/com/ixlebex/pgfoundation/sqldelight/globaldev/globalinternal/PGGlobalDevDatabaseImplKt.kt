/*
 * Exposes the schema and a factory as extensions on PGGlobalDevDatabase::class, so callers reach
 * the internal implementation without naming it; JvmName fixes the Java facade class name.
 */
@file:JvmName("PGGlobalDevDatabaseImplKt")

package com.ixlebex.pgfoundation.sqldelight.globaldev.globalinternal

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.sqldelight.globaldev.PGGlobalDevDatabase
import kotlin.reflect.KClass

internal val KClass<PGGlobalDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGGlobalDevDatabaseImpl.Schema

internal fun KClass<PGGlobalDevDatabase>.newInstance(driver: SqlDriver): PGGlobalDevDatabase =
  PGGlobalDevDatabaseImpl(driver)
