/*
 * Builds the project database on a SqlDriver and describes its tables. The class hands one driver
 * to five query objects, each given the column adapters it needs, and inherits transactions from
 * TransacterImpl. The nested Schema object reports version 1, and its create method issues six
 * CREATE TABLE statements followed by four CREATE INDEX statements. The tables must exist, through
 * Schema.create, before any query object is used.
 */
package com.ixlebex.pgfoundation.feature.viewables.project.viewablesdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResource
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceAssociation
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceAssociationQueries
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceQueries
import com.ixlebex.pgfoundation.feature.viewables.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifest
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifestQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableScene
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneBinary
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneQueries
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewport
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewportQueries

/**
 * Takes one adapter per table; none is stored as a field, each is only passed on to the query
 * objects below.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  OTGResourceAdapter: OTGResource.Adapter,
  OTGResourceAssociationAdapter: OTGResourceAssociation.Adapter,
  ViewableManifestAdapter: ViewableManifest.Adapter,
  ViewableSceneAdapter: ViewableScene.Adapter,
  ViewableSceneBinaryAdapter: ViewableSceneBinary.Adapter,
  ViewableViewportAdapter: ViewableViewport.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Every query object gets the same driver, so all of them read and write one database and share
   * transactions opened through this class.
   */
  override val oTGResourceQueries: OTGResourceQueries = OTGResourceQueries(driver,
      OTGResourceAdapter)

  override val oTGResourceAssociationQueries: OTGResourceAssociationQueries =
      OTGResourceAssociationQueries(driver, OTGResourceAssociationAdapter)

  /**
   * Receives ViewableSceneAdapter as well as its own adapter, so results that carry ViewableScene
   * columns can be mapped.
   */
  override val viewableManifestQueries: ViewableManifestQueries = ViewableManifestQueries(driver,
      ViewableManifestAdapter, ViewableSceneAdapter)

  /**
   * Likewise takes ViewableSceneBinaryAdapter besides the scene adapter.
   */
  override val viewableSceneQueries: ViewableSceneQueries = ViewableSceneQueries(driver,
      ViewableSceneAdapter, ViewableSceneBinaryAdapter)

  override val viewableViewportQueries: ViewableViewportQueries =
      ViewableViewportQueries(driver, ViewableViewportAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Fixed at 1, the only layout create builds, so migrate has no step to run.
    public override val version: Long
      get() = 1

    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Each statement passes a null identifier and 0 parameters, so nothing is bound and the
      // statement is not cached. A type and hash pair may appear once, and a second insert of the
      // same pair breaks the UNIQUE constraint.
      driver.execute(null, """
          |CREATE TABLE OTGResource(
          |    type TEXT NOT NULL,
          |    hash BLOB NOT NULL,
          |    data BLOB,
          |
          |    UNIQUE(type, hash)
          |)
          """.trimMargin(), 0)
      // One type and hash may be linked to many manifests, but each triple only once; for example,
      // one hash under two manifest uids gives two rows.
      driver.execute(null, """
          |CREATE TABLE OTGResourceAssociation(
          |    type TEXT NOT NULL,
          |    hash BLOB NOT NULL,
          |    viewableManifestUid TEXT NOT NULL,
          |
          |    UNIQUE(type, hash, viewableManifestUid)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE ViewableManifest(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |     -- sourceOwnerUid is the uid of entity that is the owner of the manifest (e.g., ModelVersion or Document)
          |     -- and is the ownerUid on the manifest BinaryData
          |    sourceOwnerUid TEXT NOT NULL,
          |     -- viewableOwnerUid is the uid that is ownerUid on all derivatives extracted from the viewable
          |     -- in the case of Document, it is currently one and same. ModelVersons have modelVersionSeedFileGeneratedUid
          |    viewableOwnerUid TEXT NOT NULL,
          |    bubbleManifestBinaryUid TEXT NOT NULL, -- the bubble
          |    version INTEGER NOT NULL,
          |    urn TEXT NOT NULL,
          |    manifestRoot TEXT NOT NULL,
          |    sharedRoot TEXT NOT NULL,
          |    globalRoot TEXT NOT NULL,
          |    globalSharding INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE ViewableScene(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    viewableManifestUid TEXT NOT NULL,
          |    viewableRelativeRootPath TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE ViewableSceneBinary(
          |    viewableSceneUid TEXT NOT NULL,
          |    binaryUid TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |
          |    UNIQUE(viewableSceneUid, binaryUid, type)
          |)
          """.trimMargin(), 0)
      // A uid repeated under two fileVersionUrn values, or under two bubbleViewableGuid values in
      // one file, gives separate rows; only all three columns together must be unique.
      driver.execute(null, """
          |CREATE TABLE ViewableViewport(
          |    uid TEXT NOT NULL,
          |    bubbleViewableGuid TEXT NOT NULL,
          |    fileVersionUrn TEXT NOT NULL,
          |    viewportBounds BLOB NOT NULL,
          |
          |    -- The same viewport UIDs can appear in multiple files, and to hedge our bets
          |    -- we'll assume they can occur on multiple sheets within a file as well.
          |    PRIMARY KEY(fileVersionUrn, bubbleViewableGuid, uid)
          |)
          """.trimMargin(), 0)
      // Indexes follow the tables because CREATE INDEX fails on a table that does not yet exist.
      driver.execute(null, "CREATE INDEX otg_resource_type_hash_index ON OTGResource(type, hash)", 0)
      // Puts viewableManifestUid before hash, unlike the UNIQUE constraint, so lookups by type and
      // manifest uid alone can use this index.
      driver.execute(null,
          """
          |CREATE INDEX otg_resource_association_type_hash_manifest_index
          |    ON OTGResourceAssociation(type, viewableManifestUid, hash)
          """.trimMargin(), 0)
      driver.execute(null,
          "CREATE INDEX viewable_manifest_binary_uid_index ON ViewableManifest(bubbleManifestBinaryUid)",
          0)
      // Lets scene rows be found by binaryUid without the viewableSceneUid that leads the UNIQUE
      // constraint.
      driver.execute(null,
          "CREATE INDEX viewable_scene_binary_binaryuid_index ON ViewableSceneBinary(binaryUid)", 0)
      return QueryResult.Unit
    }

    // Runs no statements and returns QueryResult.Unit, whatever versions and callbacks are passed.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      return QueryResult.Unit
    }
  }
}
