/*
 * Internal KClass extensions that give the public interface's companion access to the
 * implementation's Schema object and constructor.
 */
package com.ixlebex.pgfoundation.feature.assets.projectdev.assetsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.assets.projectdev.PGProjectDevDatabase

import kotlin.reflect.KClass

internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

/**
 * Builds a new implementation around the given driver on every call.
 */
internal fun KClass<PGProjectDevDatabase>.newInstance(
  driver: SqlDriver
): PGProjectDevDatabase = PGProjectDevDatabaseImpl(driver)
