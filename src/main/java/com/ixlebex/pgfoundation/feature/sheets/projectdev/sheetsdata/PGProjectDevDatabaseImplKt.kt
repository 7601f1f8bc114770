/*
 * JvmName fixes the Java-visible class name. Both KClass extensions ignore their receiver and
 * return either the fixed schema object or a new implementation for the driver.
 */
@file:JvmName("PGProjectDevDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.sheets.projectdev.sheetsdata

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.sheets.projectdev.PGProjectDevDatabase
import kotlin.reflect.KClass

internal fun KClass<*>.getSchema(): SqlSchema<*> = PGProjectDevDatabaseImpl.Schema

internal fun KClass<*>.newInstance(driver: SqlDriver): PGProjectDevDatabase = PGProjectDevDatabaseImpl(driver)
