/*
 * Public entry point for the development project database: its companion builds an instance from a
 * driver and exposes the schema, both through internal KClass extensions.
 */
package com.ixlebex.pgfoundation.feature.assets.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.assets.projectdev.assetsdata.newInstance
import com.ixlebex.pgfoundation.feature.assets.projectdev.assetsdata.schema

interface PGProjectDevDatabase : Transacter,
    com.ixlebex.pgfoundation.feature.misc.projectdev.PGProjectDevDatabase {
  companion object {
    /**
     * Lets callers write PGProjectDevDatabase(driver), and each call returns a fresh instance.
     */
    operator fun invoke(
      driver: SqlDriver
    ): PGProjectDevDatabase = PGProjectDevDatabase::class.newInstance(driver)

    val schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDevDatabase::class.schema
  }
}
