/*
 * Supplies the two KClass extensions that the PGProjectDevDatabase companion calls, which keeps
 * the internal implementation out of the public interface. JvmName fixes the name of the JVM class
 * that holds these top-level functions.
 */
@file:JvmName("PGProjectDevDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.binarydata.projectdev.binarydatadata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.binarydata.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

/**
 * The receiver only scopes the call. The result is always the same Schema object.
 */
internal fun KClass<PGProjectDevDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> = PGProjectDevDatabaseImpl.Schema

/**
 * @return an Impl configured for using with the specified SqlDriver
 */
internal fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver): PGProjectDevDatabase =
    PGProjectDevDatabaseImpl(driver)
