/*
 * Defines the SQLDelight database for project specifications, combining transaction support with
 * the misc and binarydata project databases it extends. It exposes three query groups for
 * specifications, specification search and search words. Both companion members delegate to the
 * schema and newInstance extensions imported from the specsdata package, so table creation and
 * construction happen there. invoke takes a driver plus one column adapter per table from the
 * specs, misc and binarydata features, and passes them on unchanged in the same order.
 */
package com.ixlebex.pgfoundation.feature.specs.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadOption
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOption
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole
import com.ixlebex.pgfoundation.feature.specs.project.specsdata.schema
import com.ixlebex.pgfoundation.feature.specs.project.specsdata.newInstance

/**
 * The suppressions let this interface name and return types that normal visibility checks would
 * reject.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "UNUSED_ANONYMOUS_PARAMETER")
public interface PGProjectDatabase : Transacter, com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase, com.ixlebex.pgfoundation.feature.binarydata.project.PGProjectDatabase {
  /**
   * Each queries property shares the database's driver, so writes through one group can notify
   * queries created by another group that read the same table.
   */
  public val specificationSearchWordsQueries: SpecificationSearchWordsQueries

  public val specsQueries: SpecsQueries

  public val specsSearchQueries: SpecsSearchQueries

  public companion object {
    /**
     * The getter reads the schema on every access, and the synchronous QueryResult.Value type
     * means create and migrate finish before they return.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * As an operator, invoke lets callers build the database as PGProjectDatabase(driver, ...),
     * with each adapter converting custom column types for its table.
     */
    public operator fun invoke(
      driver: SqlDriver,
      BinaryDataAdapter: BinaryData.Adapter,
      BinaryDataStateAdapter: BinaryDataState.Adapter,
      BinaryDownloadOptionAdapter: BinaryDownloadOption.Adapter,
      BinaryDownloadPreferenceOptionAdapter: BinaryDownloadPreferenceOption.Adapter,
      CompanyAdapter: Company.Adapter,
      GGLocationAdapter: GGLocation.Adapter,
      OrphanDataAdapter: OrphanData.Adapter,
      RelationshipEntityAdapter: RelationshipEntity.Adapter,
      RoleAdapter: Role.Adapter,
      SpecificationSearchWordsAdapter: SpecificationSearchWords.Adapter,
      SpecsAdapter: Specs.Adapter,
      SpecsSearchAdapter: SpecsSearch.Adapter,
      UserAdapter: User.Adapter,
      UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
      UserRoleAdapter: UserRole.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
      driver,
      BinaryDataAdapter,
      BinaryDataStateAdapter,
      BinaryDownloadOptionAdapter,
      BinaryDownloadPreferenceOptionAdapter,
      CompanyAdapter,
      GGLocationAdapter,
      OrphanDataAdapter,
      RelationshipEntityAdapter,
      RoleAdapter,
      SpecificationSearchWordsAdapter,
      SpecsAdapter,
      SpecsSearchAdapter,
      UserAdapter,
      UserOrGroupAssociationAdapter,
      UserRoleAdapter,
    )
  }
}
