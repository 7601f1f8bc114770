/*
 * Links the public dev database interface to its internal implementation through extensions on the
 * interface's class reference. The interface's companion uses them for Schema and invoke.
 */
@file:JvmName("PGProjectDevDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.packages.projectdev.packagesdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.packages.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

/**
 * Each call builds a new instance; nothing is cached.
 */
internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver): PGProjectDevDatabase =
    PGProjectDevDatabaseImpl(driver)
