/*
 * Implements the project photo database on one SqlDriver. It creates one query object per table,
 * each built from the shared driver and that table's column adapter. Transactions come from
 * TransacterImpl on the same driver, so calls from any of the query objects can run inside one
 * transaction. The nested Schema creates the five tables, their indexes and an update trigger,
 * reports version 1, and runs no statements in migrate.
 */
package com.ixlebex.pgfoundation.feature.photos.project.photosdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermission
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermissionQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoQueries
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTagQueries
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTagQueries
import com.ixlebex.pgfoundation.feature.photos.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.photos.project.Photo
import com.ixlebex.pgfoundation.feature.photos.project.PhotoQueries

/**
 * Each adapter is handed only to the query class for its own table, where it converts values of
 * that table's mapped columns between SQL and Kotlin types.
 */
internal class PGProjectDatabaseImpl(
  driver: SqlDriver,
  ggPhotoAdapter: GGPhoto.Adapter,
  ggPhotoPermissionAdapter: GGPhotoPermission.Adapter,
  ggPhotoTagAdapter: GGPhotoTag.Adapter,
  pgPhotoTagAdapter: PGPhotoTag.Adapter,
  photoAdapter: Photo.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * All five query objects share the driver given to the constructor, so they see the same
   * connection and the same open transaction.
   */
  override val gGPhotoQueries: GGPhotoQueries = GGPhotoQueries(driver, ggPhotoAdapter)

  override val gGPhotoPermissionQueries: GGPhotoPermissionQueries =
      GGPhotoPermissionQueries(driver, ggPhotoPermissionAdapter)

  override val gGPhotoTagQueries: GGPhotoTagQueries = GGPhotoTagQueries(driver, ggPhotoTagAdapter)

  override val pGPhotoTagQueries: PGPhotoTagQueries = PGPhotoTagQueries(driver, pgPhotoTagAdapter)

  override val photoQueries: PhotoQueries = PhotoQueries(driver, photoAdapter)

  object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Version 1 is the value that a SqlSchema-based driver compares against the stored version to
    // decide between create and migrate.
    override val version: Long
      get() = 1

    // Statements run in the order written, so each table exists before the indexes and trigger
    // that refer to it; a null identifier leaves the statement uncached, and 0 means it binds no
    // parameters.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // GGPhoto keeps its time columns as REAL, unlike Photo, which keeps them as TEXT; isLocked
      // is the flag the EnsurePhotoIsUnlocked trigger reads.
      driver.execute(null,
          """
          |CREATE TABLE GGPhoto (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    creatorId TEXT NOT NULL,
          |    title TEXT,
          |    userCreatedAt REAL NOT NULL,
          |    takenOn REAL,
          |    latitude REAL,
          |    longitude REAL,
          |    imageType TEXT,
          |    isLocked INTEGER NOT NULL,
          |    locationId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE GGPhotoPermission(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    subjectOxygenId TEXT NOT NULL,
          |    subjectType TEXT,
          |    permissionPolicyType TEXT,
          |    canUploadToGallery INTEGER NOT NULL,
          |    canViewGallery INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // The three-column primary key lets a photo carry a given tag name and type only once, so a
      // second row with the same triple breaks the key.
      driver.execute(null,
          """
          |CREATE TABLE GGPhotoTag (
          |    photoUid TEXT NOT NULL,
          |    tagName TEXT NOT NULL,
          |    tagType TEXT NOT NULL,
          |    PRIMARY KEY(photoUid, tagName, tagType)
          |)
          """.trimMargin(), 0)
      // PGPhotoTag has the same layout and key as GGPhotoTag but is a separate table.
      driver.execute(null,
          """
          |CREATE TABLE PGPhotoTag (
          |    photoUid TEXT NOT NULL,
          |    tagName TEXT NOT NULL,
          |    tagType TEXT NOT NULL,
          |    PRIMARY KEY(photoUid, tagName, tagType)
          |)
          """.trimMargin(), 0)
      // When an insert omits isHidden, the default stores 0; creatorId is nullable here.
      driver.execute(null,
          """
          |CREATE TABLE Photo (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    title TEXT,
          |    userEmail TEXT, -- deprecated in GG
          |    sheetUid TEXT,
          |    annotationUid TEXT,
          |    taskUid TEXT,
          |    userCreatedAt TEXT NOT NULL,
          |    createdAt TEXT,
          |    takenOn TEXT,
          |    isHidden INTEGER NOT NULL DEFAULT 0,
          |    urls TEXT,
          |    latitude REAL,
          |    longitude REAL,
          |    type TEXT,
          |    imageType TEXT,
          |    creatorId TEXT -- non-null in GG
          |)
          """.trimMargin(), 0)
      // Both idx_photo indexes are built on GGPhoto, not Photo, on the two time columns it stores
      // as REAL.
      driver.execute(null, """
          |CREATE INDEX idx_photo_usercreatedat ON GGPhoto (userCreatedAt)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX idx_photo_takenon ON GGPhoto (takenOn)
          """.trimMargin(), 0)
      // Before each row update on GGPhoto, an existing row with isLocked = 1 makes RAISE(IGNORE)
      // skip that row without an error. For example, setting the title on a locked row leaves it
      // unchanged, and the same happens to an update that tries to clear isLocked; deletes are not
      // affected.
      driver.execute(null,
          """
          |CREATE TRIGGER EnsurePhotoIsUnlocked BEFORE UPDATE
          |ON GGPhoto
          |BEGIN
          |	SELECT
          |        CASE WHEN old.isLocked = 1 THEN
          |            RAISE (IGNORE)
          |        END;
          |END
          """.trimMargin(), 0)
      // IF NOT EXISTS lets these four index statements run again without failing, unlike the
      // table, trigger and photo index statements above.
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS idx_gg_photo_tag_photos
          |ON GGPhotoTag(photoUid)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS idx_gg_photo_tag_name_and_types
          |ON GGPhotoTag(tagName, tagType)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS idx_pg_photo_tag_photos
          |ON PGPhotoTag(photoUid)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX IF NOT EXISTS idx_pg_photo_tag_name_and_types
          |ON PGPhotoTag(tagName, tagType)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Returns without executing anything, whatever the old and new versions are, and the
    // AfterVersion callbacks are not invoked.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
