/*
 * Links the interface's companion to the internal implementation. newInstance builds a
 * PGProjectDevDatabaseImpl over the driver, and getSchema returns its Schema object. Both are
 * KClass extensions so the companion can call them on PGProjectDevDatabase::class.
 */
@file:JvmName("PGProjectDevDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.issues.projectdev.issuesdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.issues.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

fun KClass<PGProjectDevDatabase>.newInstance(driver: SqlDriver): PGProjectDevDatabase{
  return PGProjectDevDatabaseImpl(driver)
}
fun KClass<PGProjectDevDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> = PGProjectDevDatabaseImpl.Schema
