/*
 * Declares the entry point to a SQLDelight database. One object hands out query groups for
 * resources, associations, manifests, scenes and viewports, and, as a Transacter, can wrap their
 * calls in one transaction. Schema gives a driver the table definitions, and invoke builds the
 * instance from a driver and each table's column adapters.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.viewables.project.viewablesdata.newInstance
import com.ixlebex.pgfoundation.feature.viewables.project.viewablesdata.schema

public interface PGProjectDatabase : Transacter {
  public val oTGResourceQueries: OTGResourceQueries

  public val oTGResourceAssociationQueries: OTGResourceAssociationQueries

  public val viewableManifestQueries: ViewableManifestQueries

  public val viewableSceneQueries: ViewableSceneQueries

  public val viewableViewportQueries: ViewableViewportQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Delegates to the generated newInstance; each adapter maps its table's custom-typed columns
     * to the text or bytes that are stored.
     */
    public operator fun invoke(
      driver: SqlDriver,
      OTGResourceAdapter: OTGResource.Adapter,
      OTGResourceAssociationAdapter: OTGResourceAssociation.Adapter,
      ViewableManifestAdapter: ViewableManifest.Adapter,
      ViewableSceneAdapter: ViewableScene.Adapter,
      ViewableSceneBinaryAdapter: ViewableSceneBinary.Adapter,
      ViewableViewportAdapter: ViewableViewport.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(driver, OTGResourceAdapter,
        OTGResourceAssociationAdapter, ViewableManifestAdapter, ViewableSceneAdapter,
        ViewableSceneBinaryAdapter, ViewableViewportAdapter)
  }
}
