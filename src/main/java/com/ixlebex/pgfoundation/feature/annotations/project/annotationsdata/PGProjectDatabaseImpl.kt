/*
 * Wraps one SqlDriver and a column adapter per table into a PGProjectDatabase, and supplies the
 * schema that creates its seven tables and six indexes. Callers reach the private implementation
 * only through the two KClass extensions at the end. Schema creates the tables on a fresh
 * database, and newInstance returns the query objects. Every query object and the TransacterImpl
 * base share the same driver, so work through different query objects runs on one connection
 * source.
 */
package com.ixlebex.pgfoundation.feature.annotations.project.annotationsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRoot
import com.ixlebex.pgfoundation.feature.annotations.project.AnnotationRootQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Calibration
import com.ixlebex.pgfoundation.feature.annotations.project.CalibrationQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Layer
import com.ixlebex.pgfoundation.feature.annotations.project.LayerQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Link
import com.ixlebex.pgfoundation.feature.annotations.project.LinkQueries
import com.ixlebex.pgfoundation.feature.annotations.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifest
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifestQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.annotations.project.PlacementQueries
import com.ixlebex.pgfoundation.feature.annotations.project.Surface
import com.ixlebex.pgfoundation.feature.annotations.project.SurfaceQueries
import kotlin.reflect.KClass

/**
 * No adapter is kept as a field. Each one is passed straight into the query object for its table
 * and lives only there.
 */
private class PGProjectDatabaseImpl(
  driver: SqlDriver,
  annotationRootAdapter: AnnotationRoot.Adapter,
  calibrationAdapter: Calibration.Adapter,
  layerAdapter: Layer.Adapter,
  linkAdapter: Link.Adapter,
  pdfManifestAdapter: PdfManifest.Adapter,
  placementAdapter: Placement.Adapter,
  surfaceAdapter: Surface.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  override val annotationRootQueries: AnnotationRootQueries = AnnotationRootQueries(driver,
      annotationRootAdapter)

  override val calibrationQueries: CalibrationQueries = CalibrationQueries(driver, calibrationAdapter)

  override val layerQueries: LayerQueries = LayerQueries(driver, layerAdapter)

  /**
   * LinkQueries is the only query object that receives two adapters: its own and the Placement
   * adapter. A change to Placement.Adapter therefore also affects link queries.
   */
  override val linkQueries: LinkQueries = LinkQueries(driver, linkAdapter, placementAdapter)

  override val pdfManifestQueries: PdfManifestQueries = PdfManifestQueries(driver,
      pdfManifestAdapter)

  override val placementQueries: PlacementQueries = PlacementQueries(driver, placementAdapter)

  override val surfaceQueries: SurfaceQueries = SurfaceQueries(driver, surfaceAdapter)

  /**
   * A single stateless object shared by every database instance. Its version value of 1 is the
   * number reported to whatever compares schema versions.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    // Statements run in order, all tables first and then the indexes, because CREATE INDEX fails
    // when its table does not exist yet. Each call passes a null identifier, so the statement is
    // not cached, and 0 bound parameters. No statement uses IF NOT EXISTS, so running create a
    // second time on the same database fails at the first table.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Here deleted is a nullable integer, while Layer.deleted is NOT NULL and Calibration
      // records deletedAt as text. Code reading deletion state has to follow each table's own
      // column.
      driver.execute(null, """
          |CREATE TABLE AnnotationRoot(
          |     uid TEXT PRIMARY KEY NOT NULL,
          |     createdAt TEXT NOT NULL,
          |     createdBy TEXT NOT NULL,
          |     deleted INTEGER,
          |     deletedBy TEXT,
          |     metadata TEXT NOT NULL,
          |     type TEXT NOT NULL,
          |     boundEntityType TEXT,
          |     boundEntityId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE Calibration (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    deletedAt TEXT,
          |    deletedBy TEXT,
          |    displayUnits TEXT NOT NULL,
          |    distance TEXT,
          |    distanceUnits TEXT,
          |    -- Note that 'precision' is the wire name, but 'precision' is reserved in SQL
          |    precisionValue TEXT NOT NULL,
          |    published INTEGER NOT NULL,
          |    scale TEXT,
          |    scaleUnits TEXT,
          |    surfaceUid TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    updatedBy TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The transform column is a required BLOB here, while Placement.transform may be null.
      driver.execute(null, """
          |CREATE TABLE Layer (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    deleted INTEGER NOT NULL,
          |    deletedBy TEXT,
          |    name TEXT,
          |    updatedBy TEXT,
          |    page INTEGER,
          |    transform BLOB NOT NULL,
          |    width REAL,
          |    height REAL,
          |    parentUid TEXT,
          |    surfaceUid TEXT NOT NULL,
          |    promotable INTEGER NOT NULL,
          |    unitLabel TEXT
          |)
          """.trimMargin(), 0)
      // No table declares a FOREIGN KEY. Links such as annotationUid or surfaceUid are stored as
      // plain text, and the database does not check them.
      driver.execute(null, """
          |CREATE TABLE Link (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    destinationId TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    annotationUid TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // trimMargin removes everything up to and including the leading '|' on each line, so the SQL
      // text keeps only what follows the margin.
      driver.execute(null, """
          |CREATE TABLE PdfManifest (
          |    uid TEXT NOT NULL PRIMARY KEY,
          |    documentUid TEXT NOT NULL,
          |    documentVersionUid TEXT NOT NULL,
          |    pageOrder INTEGER NOT NULL,
          |    viewableId TEXT NOT NULL DEFAULT "",
          |    viewableName TEXT NOT NULL DEFAULT "",
          |    viewableGuid TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Apart from uid, annotationUid, createdAt and createdBy, every column is nullable, so a row
      // can exist with only those four set.
      driver.execute(null, """
          |CREATE TABLE Placement (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    annotationUid TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    deleted INTEGER,
          |    deletedBy TEXT,
          |    layerUid TEXT,
          |    surfaceUid TEXT,
          |    metadata TEXT,
          |    z REAL,
          |    published INTEGER,
          |    transform BLOB,
          |    lock TEXT,
          |    type TEXT,
          |    objectId TEXT,
          |    externalId TEXT,
          |    transform3d BLOB,
          |    viewerState TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE Surface (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    createdBy TEXT,
          |    deleted INTEGER,
          |    deletedBy TEXT,
          |    width REAL,
          |    height REAL,
          |    baseEntityUid TEXT,
          |    viewableGuid TEXT,
          |    parentUid TEXT,
          |    type TEXT NOT NULL,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)
      // Column order matters for this composite index. A lookup on boundEntityType alone, or on
      // boundEntityType and boundEntityId together, can use it. A lookup on boundEntityId alone
      // cannot.
      driver.execute(null,
          "CREATE INDEX AnnotationRootBoundEntityTypeBoundEntityId ON AnnotationRoot(boundEntityType, boundEntityId)",
          0)
      driver.execute(null,
          "CREATE INDEX calibration_surfaceuid_published ON Calibration(surfaceUid, published)", 0)
      driver.execute(null,
          "CREATE INDEX link_annotation_uid ON Link(annotationUid)", 0)
      driver.execute(null,
          "CREATE INDEX PdfManifestDocumentVersionUidPageOrder ON PdfManifest(documentVersionUid, pageOrder)",
          0)
      // A filter such as surfaceUid = 'S' AND published = 1 uses the first two index columns.
      // Adding deleted uses all three.
      driver.execute(null,
          "CREATE INDEX PlacementSurfaceUidPublishedDeleted ON Placement(surfaceUid, published, deleted)",
          0)
      driver.execute(null,
          "CREATE INDEX PlacementAnnotationUid ON Placement(annotationUid)", 0)
      return QueryResult.Unit
    }

    // Runs no statement and returns QueryResult.Unit for any oldVersion and newVersion. None of
    // the callbacks are invoked.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

/**
 * The receiver only selects this extension, as in PGProjectDatabase::class.newInstance(...). Each
 * call builds a new implementation over the given driver, and nothing is cached.
 */
public fun KClass<PGProjectDatabase>.newInstance(
  driver: SqlDriver,
  annotationRootAdapter: AnnotationRoot.Adapter,
  calibrationAdapter: Calibration.Adapter,
  layerAdapter: Layer.Adapter,
  linkAdapter: Link.Adapter,
  pdfManifestAdapter: PdfManifest.Adapter,
  placementAdapter: Placement.Adapter,
  surfaceAdapter: Surface.Adapter,
): PGProjectDatabase = PGProjectDatabaseImpl(driver, annotationRootAdapter, calibrationAdapter,
    layerAdapter, linkAdapter, pdfManifestAdapter, placementAdapter, surfaceAdapter)

/**
 * Returns the same Schema object on every call, whatever instance it is used with.
 */
public val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema
