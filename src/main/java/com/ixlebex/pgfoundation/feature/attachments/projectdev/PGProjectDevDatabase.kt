/*
 * Entry point for the dev attachment database. Its companion offers the schema and a
 * constructor-style invoke, and both delegate to extension members on this interface's class
 * reference. Through Transacter, callers can group work into transactions.
 */
package com.ixlebex.pgfoundation.feature.attachments.projectdev

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.attachments.projectdev.attachmentsdata.newInstance
import com.ixlebex.pgfoundation.feature.attachments.projectdev.attachmentsdata.schema

public interface PGProjectDevDatabase : Transacter {
  public companion object{
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDevDatabase::class.schema

    /**
     * Lets callers write PGProjectDevDatabase(driver), and every call returns a new instance.
     */
    public operator fun invoke(driver: SqlDriver): PGProjectDevDatabase {
      return PGProjectDevDatabase::class.newInstance(driver)
    }
  }
}
