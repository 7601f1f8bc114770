/*
 * Extension functions on the PGProjectDatabase class object expose the schema and build the
 * implementing class, so callers can reach both through the interface type alone.
 */
package com.ixlebex.pgfoundation.feature.photos.project.photosdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.photos.project.GGPhoto
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoPermission
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.project.PGPhotoTag
import com.ixlebex.pgfoundation.feature.photos.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.photos.project.Photo

import kotlin.reflect.KClass

/**
 * Returns the single Schema object, so every caller gets the same instance.
 */
public fun KClass<PGProjectDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> =
    PGProjectDatabaseImpl.Schema

/**
 * Passes the driver and the five adapters straight to the constructor in the same order; being
 * internal, it can only be called within this module.
 */
internal fun KClass<PGProjectDatabase>.newInstance(
  driver: SqlDriver,
  ggPhotoAdapter: GGPhoto.Adapter,
  ggPhotoPermissionAdapter: GGPhotoPermission.Adapter,
  ggPhotoTagAdapter: GGPhotoTag.Adapter,
  pgPhotoTagAdapter: PGPhotoTag.Adapter,
  photoAdapter: Photo.Adapter,
): PGProjectDatabase = PGProjectDatabaseImpl(driver, ggPhotoAdapter, ggPhotoPermissionAdapter,
    ggPhotoTagAdapter, pgPhotoTagAdapter, photoAdapter)
