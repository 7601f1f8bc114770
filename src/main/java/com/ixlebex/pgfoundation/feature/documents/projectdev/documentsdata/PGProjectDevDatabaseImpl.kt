/*
 * Builds the project-dev SQLDelight database. One SqlDriver is handed to four query classes, each
 * paired with its table's column adapter, and TransacterImpl supplies transactions over that same
 * driver. The nested Schema reports version 1, and its create runs five CREATE TABLE statements
 * and then three CREATE INDEX statements. Query classes need their tables to exist, so
 * Schema.create must run on the driver's database before any query is used.
 */
package com.ixlebex.pgfoundation.feature.documents.projectdev.documentsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.documents.projectdev.DocumentV2
import com.ixlebex.pgfoundation.feature.documents.projectdev.DocumentV2Queries
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileCustomAttributeDefinition
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileCustomAttributeDefinitionQueries
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionApprovalStatus
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionApprovalStatusQueries
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionAttribute
import com.ixlebex.pgfoundation.feature.documents.projectdev.FileVersionAttributeQueries
import com.ixlebex.pgfoundation.feature.documents.projectdev.PGProjectDevDatabase

/**
 * All four queries properties share this driver, so work done through any of them can be wrapped
 * in one transaction started on this object. Each adapter converts custom column types for its own
 * table only.
 */
internal class PGProjectDevDatabaseImpl(
  driver: SqlDriver,
  DocumentV2Adapter: DocumentV2.Adapter,
  FileCustomAttributeDefinitionAdapter: FileCustomAttributeDefinition.Adapter,
  FileVersionApprovalStatusAdapter: FileVersionApprovalStatus.Adapter,
  FileVersionAttributeAdapter: FileVersionAttribute.Adapter,
) : TransacterImpl(driver), PGProjectDevDatabase {
  override val documentV2Queries: DocumentV2Queries =
    DocumentV2Queries(driver, DocumentV2Adapter)

  override val fileCustomAttributeDefinitionQueries: FileCustomAttributeDefinitionQueries =
    FileCustomAttributeDefinitionQueries(driver, FileCustomAttributeDefinitionAdapter)

  override val fileVersionApprovalStatusQueries: FileVersionApprovalStatusQueries =
    FileVersionApprovalStatusQueries(driver, FileVersionApprovalStatusAdapter)

  override val fileVersionAttributeQueries: FileVersionAttributeQueries =
    FileVersionAttributeQueries(driver, FileVersionAttributeAdapter)

  /**
   * Schema is a Kotlin object, so the schema extension hands out this one instance.
   * QueryResult.Value means create and migrate finish synchronously.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // IF NOT EXISTS lets create run on a database that already has the table without failing,
      // but an existing table keeps its old columns. The null identifier keeps the statement out
      // of the driver's cache, and 0 means it binds no parameters. latestBubbleUrn is unique yet
      // nullable, and SQLite allows many NULLs in a unique column. Rows inserted without
      // derivativeState get 'SUCCESS'.
      driver.execute(
        null,
        "CREATE TABLE IF NOT EXISTS DocumentV2 (\n\n    -- metadata\n\n    uid TEXT PRIMARY KEY NOT NULL,\n    lineageUrn TEXT UNIQUE NOT NULL,\n    latestBubbleUrn TEXT UNIQUE,\n    name TEXT NOT NULL,\n    description TEXT NOT NULL,\n\n    storageBucketKey TEXT NOT NULL,\n    storageObjectKey TEXT NOT NULL,\n    storageSize INTEGER NOT NULL,\n    mimeType TEXT,\n\n    parentFolderUid TEXT NOT NULL,\n\n    internalVersion INTEGER NOT NULL,\n    displayVersion INTEGER,\n    versionUid TEXT NOT NULL,\n\n    -- timestamps\n\n    createdAt TEXT NOT NULL,\n    createdBy TEXT NOT NULL,\n    createdByName TEXT NOT NULL,\n\n    updatedAt TEXT NOT NULL,\n    updatedBy TEXT NOT NULL,\n    updatedByName TEXT NOT NULL,\n\n    reserved INTEGER NOT NULL,\n    reservedAt TEXT,\n    reservedBy TEXT,\n    reservedByName TEXT,\n\n    derivativeState TEXT NOT NULL DEFAULT 'SUCCESS'\n)",
        0,
      )
      driver.execute(
        null,
        "CREATE TABLE IF NOT EXISTS FileCustomAttributeDefinition (\n    uid TEXT PRIMARY KEY NOT NULL,\n    name TEXT NOT NULL,\n    type TEXT NOT NULL,\n    localId TEXT\n)",
        0,
      )
      driver.execute(
        null,
        "CREATE TABLE IF NOT EXISTS FileVersionApprovalStatus (\n    versionUid TEXT PRIMARY KEY NOT NULL,\n    lineageId TEXT NOT NULL,\n    label TEXT,\n    iconValue TEXT,\n    statusValue TEXT,\n    labelLocId TEXT,\n    approverUserId TEXT,\n    approverUserName TEXT,\n    reviewSequenceId TEXT,\n    reviewId TEXT\n)",
        0,
      )
      // The UNIQUE pair lets each attributeUid appear once per versionUid, so inserting a second
      // row for the same pair violates the constraint.
      driver.execute(
        null,
        "CREATE TABLE IF NOT EXISTS FileVersionAttribute (\n    versionUid TEXT NOT NULL,\n    lineageId TEXT NOT NULL,\n    attributeUid TEXT NOT NULL,\n    attributeValue TEXT NOT NULL,\n    UNIQUE(versionUid, attributeUid)\n)",
        0,
      )
      // Rows inserted without isTop get 0. The flag columns are INTEGER because SQLite has no
      // boolean type.
      driver.execute(
        null,
        "CREATE TABLE IF NOT EXISTS Folder (\n\n    -- metadata\n\n    uid TEXT NOT NULL PRIMARY KEY,\n    urn TEXT UNIQUE NOT NULL,\n    name TEXT NOT NULL,\n\n    parentUid TEXT NOT NULL,\n\n    hidden INTEGER NOT NULL,\n    isRoot INTEGER NOT NULL,\n\n    uidPath TEXT,\n\n    -- timestamps\n\n    createdAt TEXT NOT NULL,\n    createdByName TEXT NOT NULL,\n\n    updatedAt TEXT NOT NULL,\n    updatedByName TEXT NOT NULL,\n\n    isTop INTEGER NOT NULL DEFAULT 0\n\n    -- ignored for now: configurations, folderType, folders, parents\n)",
        0,
      )
      // Indexes come after all the tables because CREATE INDEX fails when its table does not exist
      // yet.
      driver.execute(
        null,
        "CREATE INDEX IF NOT EXISTS file_custom_attribute_definition_uid ON FileCustomAttributeDefinition(uid)",
        0,
      )
      // This composite index serves filters on versionUid alone or on both columns, but not on
      // lineageId alone.
      driver.execute(
        null,
        "CREATE INDEX IF NOT EXISTS file_version_approval_uid ON FileVersionApprovalStatus(versionUid, lineageId)",
        0,
      )
      driver.execute(
        null,
        "CREATE INDEX IF NOT EXISTS idx_fileversionattribute_uid ON FileVersionAttribute(versionUid)",
        0,
      )
      return QueryResult.Unit
    }

    // Returns QueryResult.Unit without running any statement or invoking any callback, whatever
    // the versions are.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
