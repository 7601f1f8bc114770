/*
 * Exposes the version-1 schema and a factory for the internal implementation as extensions on
 * PGProjectDevDatabase::class, so callers can build a database without naming the implementation
 * class.
 */
@file:JvmName("PGProjectDevDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.specs.projectdev.specsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.specs.projectdev.PGProjectDevDatabase
import com.ixlebex.pgfoundation.feature.specs.projectdev.Specs

import kotlin.reflect.KClass

internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

/**
 * The same driver goes to both the transacter and the Specs queries.
 */
internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver,
    SpecsAdapter: Specs.Adapter): PGProjectDevDatabase = PGProjectDevDatabaseImpl(driver,
    SpecsAdapter)
