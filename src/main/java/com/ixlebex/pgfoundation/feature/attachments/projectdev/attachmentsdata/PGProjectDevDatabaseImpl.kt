/*
 * Implements the attachment database on a SqlDriver and defines its schema, which is one
 * Attachment table at version 1. The class adds no queries of its own, only the transaction
 * support inherited from TransacterImpl, and migrate runs nothing.
 */
package com.ixlebex.pgfoundation.feature.attachments.projectdev.attachmentsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.attachments.projectdev.PGProjectDevDatabase

internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), PGProjectDevDatabase {
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() =
          1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // IF NOT EXISTS lets create run on a database that already holds the table. isDeletedLocally
      // stores a boolean as 0 or 1 and defaults to 0. The final 0 is the count of bind parameters,
      // since the statement has none.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS Attachment (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    lineageUrn TEXT,
          |    fileName TEXT NOT NULL,
          |    displayName TEXT,
          |    fileType TEXT,
          |    fileSize INTEGER,
          |    storageUrn TEXT,
          |    tipVersionUrn TEXT,
          |    createdAt TEXT,
          |    createdBy TEXT NOT NULL,
          |    binaryPath TEXT,
          |    thumbnailPath TEXT,
          |    domainEntityId TEXT NOT NULL,
          |    attachmentType TEXT NOT NULL,
          |    domainType TEXT NOT NULL,
          |    isDeletedLocally INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    /**
     * Runs no SQL for any pair of versions and never invokes the AfterVersion callbacks.
     */
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
