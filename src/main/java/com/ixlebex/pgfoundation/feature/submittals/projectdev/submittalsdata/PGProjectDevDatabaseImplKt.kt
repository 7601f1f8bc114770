/*
 * Extension members on KClass<PGProjectDevDatabase> let the interface's companion reach the
 * internal PGProjectDevDatabaseImpl and its Schema object.
 */
package com.ixlebex.pgfoundation.feature.submittals.projectdev.submittalsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.submittals.projectdev.PGProjectDevDatabase

import kotlin.reflect.KClass

internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<kotlin.Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

/**
 * Only the driver is passed on, because the implementation's constructor takes no adapters.
 */
internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver): PGProjectDevDatabase =
    PGProjectDevDatabaseImpl(driver)
