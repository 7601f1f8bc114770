/*
 * Gives callers one entry point for the database. Invoking the companion with a SqlDriver builds a
 * database that can run transactions, and schema exposes the table definition used to create it.
 * Both delegate to KClass extensions, so the implementation class stays internal.
 */
package com.ixlebex.pgfoundation.feature.comments.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.comments.projectdev.commentsdata.newInstance
import com.ixlebex.pgfoundation.feature.comments.projectdev.commentsdata.schema

public interface PGProjectDevDatabase : Transacter {
  public companion object {
    public operator fun invoke(driver: SqlDriver): PGProjectDevDatabase =
        PGProjectDevDatabase::class.newInstance(driver)

    public val schema: SqlSchema<QueryResult<Unit>>
      get() = PGProjectDevDatabase::class.schema
  }
}
