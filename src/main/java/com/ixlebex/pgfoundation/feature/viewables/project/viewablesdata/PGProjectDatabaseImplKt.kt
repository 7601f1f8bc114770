/*
 * Exposes the project database's schema and construction as extension members on
 * PGProjectDatabase::class, so callers reach them without naming the internal
 * PGProjectDatabaseImpl.
 */
package com.ixlebex.pgfoundation.feature.viewables.project.viewablesdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResource
import com.ixlebex.pgfoundation.feature.viewables.project.OTGResourceAssociation
import com.ixlebex.pgfoundation.feature.viewables.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableManifest
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableScene
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableSceneBinary
import com.ixlebex.pgfoundation.feature.viewables.project.ViewableViewport
import kotlin.reflect.KClass

/**
 * Returns the single Schema object, so every call yields the same instance.
 */
public val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Passes the driver and the six adapters straight to the constructor in the same order; each call
 * builds a new database object with its own query objects.
 */
public fun KClass<PGProjectDatabase>.newInstance(
  driver: SqlDriver,
  OTGResourceAdapter: OTGResource.Adapter,
  OTGResourceAssociationAdapter: OTGResourceAssociation.Adapter,
  ViewableManifestAdapter: ViewableManifest.Adapter,
  ViewableSceneAdapter: ViewableScene.Adapter,
  ViewableSceneBinaryAdapter: ViewableSceneBinary.Adapter,
  ViewableViewportAdapter: ViewableViewport.Adapter,
): PGProjectDatabase = PGProjectDatabaseImpl(driver, OTGResourceAdapter,
    OTGResourceAssociationAdapter, ViewableManifestAdapter, ViewableSceneAdapter,
    ViewableSceneBinaryAdapter, ViewableViewportAdapter)
