/*
 * Exposes the schema and a constructor for PGProjectDevDatabase as extensions on its KClass, so
 * callers can write PGProjectDevDatabase::class.newInstance(driver) without naming the internal
 * implementation class.
 */
package com.ixlebex.pgfoundation.feature.attachments.projectdev.attachmentsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.attachments.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

internal val KClass<PGProjectDevDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

/**
 * Each call wraps the given driver in a new instance; nothing is cached.
 */
internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver): PGProjectDevDatabase =
    PGProjectDevDatabaseImpl(driver)
