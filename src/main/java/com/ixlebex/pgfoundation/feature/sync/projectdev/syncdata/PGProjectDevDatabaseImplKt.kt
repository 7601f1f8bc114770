/*
 * Internal bridge from the PGProjectDevDatabase companion to its implementation: schema yields the
 * Schema singleton, and newInstance wraps the driver in a new PGProjectDevDatabaseImpl on each
 * call.
 */
@file:JvmName("PGProjectDevDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.sync.projectdev.syncdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.sync.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDevDatabaseImpl.Schema

internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver): PGProjectDevDatabase {
    return PGProjectDevDatabaseImpl(driver)
}
