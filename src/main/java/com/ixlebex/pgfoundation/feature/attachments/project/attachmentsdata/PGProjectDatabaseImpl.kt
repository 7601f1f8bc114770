/*
 * Defines the project attachment database. Its implementation hands one driver to both the
 * transaction support and the attachment queries. Its nested schema builds the single Attachment
 * table when a database is first created. The adapter passed in gives the queries the converters
 * between typed columns and stored values.
 */
package com.ixlebex.pgfoundation.feature.attachments.project.attachmentsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.feature.attachments.project.AttachmentQueries
import com.ixlebex.pgfoundation.feature.attachments.project.PGProjectDatabase

internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  AttachmentAdapter: Attachment.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * The queries get the same driver that TransacterImpl wraps, so statements issued through them
   * run on this database's connection and take part in its transactions.
   */
  override val attachmentQueries: AttachmentQueries = AttachmentQueries(driver, AttachmentAdapter)

  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // A null identifier keeps the statement out of the driver's statement cache, and 0 is the
      // bind-parameter count. Rows inserted without isDeletedLocally store 0.
      driver.execute(null, """
          |CREATE TABLE Attachment (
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
      // QueryResult.Unit reports that creation finished synchronously, which matches the
      // QueryResult.Value type the schema declares.
      return QueryResult.Unit
    }

    // The schema has a single version, so there is nothing to migrate.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
