/*
 * Builds the project package database on one SqlDriver and defines its schema. The constructor
 * gives that driver and one column adapter per table to each of the three query objects. It also
 * passes the driver to TransacterImpl, so queries and transactions use the same driver.
 * Schema.create must run on an empty database before any query; it creates three tables and then
 * the indexes that depend on them. Schema.migrate runs no statements, so older databases keep
 * whatever tables they already have.
 */
package com.ixlebex.pgfoundation.feature.packages.project.packagesdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.packages.project.Package
import com.ixlebex.pgfoundation.feature.packages.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociation
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociationQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersion
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersionQueries
import com.ixlebex.pgfoundation.feature.packages.project.PackageQueries

/**
 * The adapters are not kept as fields; each one is used only when its query object is built below.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  packageAdapter: Package.Adapter,
  packageAssociationAdapter: PackageAssociation.Adapter,
  packageDocumentVersionAdapter: PackageDocumentVersion.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Package queries use packageAdapter to convert column values to and from Kotlin types.
   */
  override val packageQueries: PackageQueries = PackageQueries(driver, packageAdapter)

  override val packageAssociationQueries: PackageAssociationQueries =
    PackageAssociationQueries(driver, packageAssociationAdapter)

  override val packageDocumentVersionQueries: PackageDocumentVersionQueries =
    PackageDocumentVersionQueries(driver, packageDocumentVersionAdapter)

  /**
   * Schema is a singleton object, so every caller that reaches it through the class extension gets
   * this same instance.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // If this number is raised without adding steps to migrate, existing databases keep the
    // version 1 tables unchanged.
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // In Package, description is the only nullable column, and isLocked is stored as an INTEGER.
      driver.execute(null, """
          |CREATE TABLE Package (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    description TEXT,
          |    displayId INTEGER NOT NULL,
          |    isLocked INTEGER NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    createdByName TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    updatedByName TEXT NOT NULL,
          |    resourceCount INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // packageUid and documentVersionUid are plain TEXT with no FOREIGN KEY. Deleting a Package
      // or a document version therefore leaves its association rows in place.
      driver.execute(null, """
          |CREATE TABLE PackageAssociation (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    packageUid TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    documentVersionUid TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // bubbleUrn is UNIQUE but nullable, and SQLite allows many rows to hold NULL there.
      // derivativeState becomes 'SUCCESS' when an insert leaves it out.
      driver.execute(null, """
          |CREATE TABLE PackageDocumentVersion (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    documentUid TEXT NOT NULL,
          |    bubbleUrn TEXT UNIQUE,
          |    storageBucketKey TEXT NOT NULL,
          |    storageObjectKey TEXT NOT NULL,
          |    storageSize INTEGER NOT NULL,
          |    mimeType TEXT,
          |    internalVersion INTEGER NOT NULL,
          |    displayVersion INTEGER,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    createdByName TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL,
          |    updatedByName TEXT NOT NULL,
          |    derivativeState TEXT NOT NULL DEFAULT 'SUCCESS'
          |)
          """.trimMargin(), 0)
      // Indexes must follow the CREATE TABLE statements above, because each index names a column
      // of a table that has to exist already.
      driver.execute(null, "CREATE INDEX package_association_version_index ON PackageAssociation(documentVersionUid)", 0)
      driver.execute(null, "CREATE INDEX package_association_packageUid_index ON PackageAssociation(packageUid)", 0)
      driver.execute(null, "CREATE INDEX document_version_documentUid_index ON PackageDocumentVersion(documentUid)", 0)
      return QueryResult.Unit
    }

    // Ignores oldVersion, newVersion and callbacks, and runs nothing on the driver.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
