/*
 * Connects the public interface to the internal implementation. The schema extension always
 * returns the one shared Schema object, whatever class it is called on, while newInstance wraps
 * the driver it receives.
 */
@file:JvmName("PGProjectDevDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.comments.projectdev.commentsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.comments.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

public val KClass<*>.schema: SqlSchema<QueryResult<Unit>>
  get() = PGProjectDevDatabaseImpl.Schema

/**
 * Each call builds a new instance over the given driver, and nothing is cached here.
 */
public fun KClass<*>.newInstance(driver: SqlDriver): PGProjectDevDatabase =
    PGProjectDevDatabaseImpl(driver)
