/*
 * Extensions on any KClass expose the project-dev schema and build a database over a driver; the
 * receiver is ignored, so every class gives the same result.
 */
package com.ixlebex.pgfoundation.feature.viewables.projectdev.viewablesdata

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewables.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

public val KClass<*>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

public fun KClass<*>.newInstance(driver: SqlDriver): PGProjectDevDatabase =
    PGProjectDevDatabaseImpl(driver)
