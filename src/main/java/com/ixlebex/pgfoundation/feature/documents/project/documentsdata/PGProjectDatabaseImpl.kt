/*
 * Builds the project documents database by wiring one query holder per table to a single
 * SqlDriver, and defines the schema that creates the six tables and their indexes at version 1.
 * The caller supplies the driver and column adapters. Each query holder gets the driver plus the
 * adapters for the row types it maps, so holders that join or read several tables take extra
 * adapters. Transactions come from TransacterImpl over that same driver, so calls on different
 * holders can share one transaction. The query holders rely on the tables that Schema.create
 * makes, so create has to run first on a fresh database.
 */
package com.ixlebex.pgfoundation.feature.documents.project.documentsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.documents.project.DocumentQueries
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableType
import com.ixlebex.pgfoundation.feature.documents.project.DocumentSVF2ViewableTypeQueries
import com.ixlebex.pgfoundation.feature.documents.project.Folder
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSetting
import com.ixlebex.pgfoundation.feature.documents.project.FolderDocumentDownloadSettingQueries
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermission
import com.ixlebex.pgfoundation.feature.documents.project.FolderPermissionQueries
import com.ixlebex.pgfoundation.feature.documents.project.FolderQueries
import com.ixlebex.pgfoundation.feature.documents.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecord
import com.ixlebex.pgfoundation.feature.documents.project.UploadFileRecordQueries

/**
 * Implements PGProjectDatabase by composition. TransacterImpl(driver) supplies the transaction
 * entry points, and the same driver instance is handed to every query holder below, so they share
 * its connection and transaction state.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  documentAdapter: Document.Adapter,
  documentSVF2ViewableTypeAdapter: DocumentSVF2ViewableType.Adapter,
  folderAdapter: Folder.Adapter,
  folderDocumentDownloadSettingAdapter: FolderDocumentDownloadSetting.Adapter,
  folderPermissionAdapter: FolderPermission.Adapter,
  uploadFileRecordAdapter: UploadFileRecord.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  override val documentQueries: DocumentQueries = DocumentQueries(driver, documentAdapter)

  override val documentSVF2ViewableTypeQueries: DocumentSVF2ViewableTypeQueries = DocumentSVF2ViewableTypeQueries(driver, documentSVF2ViewableTypeAdapter)

  /**
   * FolderQueries also receives documentAdapter, so it maps Document columns as well as Folder
   * ones.
   */
  override val folderQueries: FolderQueries = FolderQueries(driver, folderAdapter, documentAdapter)

  /**
   * Takes three adapters, covering the setting, Document and Folder row types.
   */
  override val folderDocumentDownloadSettingQueries: FolderDocumentDownloadSettingQueries =
      FolderDocumentDownloadSettingQueries(driver, folderDocumentDownloadSettingAdapter, documentAdapter, folderAdapter)

  /**
   * Besides its own adapter, this holder gets documentAdapter to map Document columns.
   */
  override val folderPermissionQueries: FolderPermissionQueries = FolderPermissionQueries(driver, folderPermissionAdapter, documentAdapter)

  override val uploadFileRecordQueries: UploadFileRecordQueries = UploadFileRecordQueries(driver, uploadFileRecordAdapter)

  /**
   * A singleton schema, so every database built with it reports the same version and creation
   * steps.
   */
  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Drivers compare this number with the stored schema version to choose between create and
    // migrate.
    override val version: Long
      get() = 1

    // Statements run in order, with a null identifier (not cached) and zero bound parameters.
    // Tables are created before indexes because each CREATE INDEX needs its table to exist.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // lineageUrn is UNIQUE NOT NULL, while latestBubbleUrn is UNIQUE but nullable; SQLite treats
      // NULLs as distinct, so many documents may lack it. An insert that omits derivativeState
      // stores 'SUCCESS'.
      driver.execute(null, """
          |CREATE TABLE Document (
          |
          |    -- metadata
          |
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    lineageUrn TEXT UNIQUE NOT NULL,
          |    latestBubbleUrn TEXT UNIQUE,
          |    name TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |
          |    storageBucketKey TEXT NOT NULL,
          |    storageObjectKey TEXT NOT NULL,
          |    storageSize INTEGER NOT NULL,
          |    mimeType TEXT,
          |
          |    parentFolderUid TEXT NOT NULL,
          |
          |    internalVersion INTEGER NOT NULL,
          |    displayVersion INTEGER,
          |    versionUid TEXT NOT NULL,
          |
          |    -- timestamps
          |
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    createdByName TEXT NOT NULL,
          |
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    updatedByName TEXT NOT NULL,
          |
          |    derivativeState TEXT NOT NULL DEFAULT 'SUCCESS'
          |)
          """.trimMargin(), 0)
      // Keyed by name, so inserting the same name twice conflicts unless the query handles it.
      driver.execute(null, """
          |CREATE TABLE DocumentSVF2ViewableType (
          |    name TEXT PRIMARY KEY NOT NULL,
          |    category TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The hidden, isRoot and isTop flags are stored as INTEGER 0/1, and isTop is 0 when omitted.
      // uidPath is the only nullable metadata column.
      driver.execute(null, """
          |CREATE TABLE Folder (
          |
          |    -- metadata
          |
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    urn TEXT UNIQUE NOT NULL,
          |    name TEXT NOT NULL,
          |
          |    parentUid TEXT NOT NULL,
          |
          |    hidden INTEGER NOT NULL,
          |    isRoot INTEGER NOT NULL,
          |
          |    uidPath TEXT,
          |
          |    -- timestamps
          |
          |    createdAt TEXT NOT NULL,
          |    createdByName TEXT NOT NULL,
          |
          |    updatedAt TEXT NOT NULL,
          |    updatedByName TEXT NOT NULL,
          |
          |    isTop INTEGER NOT NULL DEFAULT 0
          |
          |    -- ignored for now: configurations, folderType, folders, parents
          |)
          """.trimMargin(), 0)
      // One row per uid. userInitiated is an INTEGER flag, and ownerType is indexed below for
      // filtering.
      driver.execute(null, """
          |CREATE TABLE FolderDocumentDownloadSetting(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    setting TEXT NOT NULL,
          |    ownerType TEXT NOT NULL,
          |    userInitiated INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // permissionActions is held in a single TEXT column, and isInherited becomes 0 when an
      // insert leaves it out.
      driver.execute(null, """
          |CREATE TABLE FolderPermission (
          |
          |    -- metadata
          |
          |    uid TEXT PRIMARY KEY NOT NULL,
          |
          |    permissionActions TEXT NOT NULL,
          |
          |    isInherited INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // Inserts must give name, the three parent folder fields, createdAt, fileSize and
      // binaryPath. storageUrn, lineageUrn, documentUid and the version fields may stay NULL.
      // status starts as 'PENDING', and the two flags start at 0.
      driver.execute(null, """
          |CREATE TABLE UploadFileRecord (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    storageUrn TEXT,
          |    parentFolderUrn TEXT NOT NULL,
          |    parentFolderUid TEXT NOT NULL,
          |    parentFolderName TEXT NOT NULL,
          |    lineageUrn TEXT,
          |    documentUid TEXT,
          |    versionUrn TEXT,
          |    versionUid TEXT,
          |    isNonConforming INTEGER NOT NULL DEFAULT 0,
          |    createdAt TEXT NOT NULL,
          |    fileSize INTEGER NOT NULL,
          |    binaryPath TEXT NOT NULL,
          |    status TEXT NOT NULL DEFAULT 'PENDING',
          |    reason TEXT,
          |    isPrechecked INTEGER NOT NULL DEFAULT 0,
          |    operationUid TEXT
          |)
          """.trimMargin(), 0)
      // Secondary indexes on Document support lookups by lineage, version uid and parent folder.
      driver.execute(null, "CREATE INDEX document_linageurn_index ON Document(lineageUrn)", 0)
      driver.execute(null, "CREATE INDEX document_version_uid ON Document(versionUid)", 0)
      driver.execute(null, "CREATE INDEX document_parentfolderuid_index ON Document(parentFolderUid)", 0)
      // Folder indexes cover urn lookups, the root and top flags, and child listing by parentUid.
      driver.execute(null, "CREATE INDEX folder_urn_index ON Folder(urn)", 0)
      driver.execute(null, "CREATE INDEX folder_isRoot_index ON Folder(isRoot)", 0)
      driver.execute(null, "CREATE INDEX folder_parentUid_index ON Folder(parentUid)", 0)
      driver.execute(null, "CREATE INDEX folder_isTop_index ON Folder(isTop)", 0)
      driver.execute(null, "CREATE INDEX folder_document_download_setting_ownertype_index ON FolderDocumentDownloadSetting(ownerType)", 0)
      driver.execute(null, "CREATE INDEX folder_permission_is_inherited_index ON FolderPermission (isInherited)", 0)
      // Upload records are indexed by creation time and status for ordering and filtering.
      driver.execute(null, "CREATE INDEX upload_file_record_created_at_index ON UploadFileRecord(createdAt)", 0)
      driver.execute(null, "CREATE INDEX upload_file_record_status_index ON UploadFileRecord(status)", 0)
      // QueryResult.Unit marks the work as finished synchronously.
      return QueryResult.Unit
    }

    // Returns QueryResult.Unit without calling the driver, and the AfterVersion callbacks are not
    // invoked.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
