/*
 * Declares the typed handle to the assets project database: a Transacter whose properties each
 * expose the generated queries for one area of the schema. It also extends the misc project
 * database interface of the same simple name, so one object answers both sets of queries. The
 * companion supplies the schema used to create or migrate storage, and a factory that builds the
 * concrete instance from a SqlDriver plus one adapter object per table type.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.assets.project.assetsdata.newInstance
import com.ixlebex.pgfoundation.feature.assets.project.assetsdata.schema
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

/**
 * The supertype is written fully qualified because it shares this interface's simple name;
 * unqualified, the name would resolve to this interface itself and the declaration would not
 * compile.
 */
public interface PGProjectDatabase : Transacter, com.ixlebex.pgfoundation.feature.misc.project.PGProjectDatabase {
  /**
   * Each query property here is implemented by the instance that newInstance returns; the
   * interface only fixes their types.
   */
  public val assetFTSQueries: AssetFTSQueries

  public val assetStatusQueries: AssetStatusQueries

  public val assetUserPermissionQueries: AssetUserPermissionQueries

  public val assetStageQueries: AssetStageQueries

  public val assetBulkOperationsQueries: AssetBulkOperationsQueries

  public val assetModelSyncRecordQueries: AssetModelSyncRecordQueries

  public val assetStatusStepSetQueries: AssetStatusStepSetQueries

  public val assetCategoryStatusStepSetQueries: AssetCategoryStatusStepSetQueries

  public val assetCustomAttributeCategoryQueries: AssetCustomAttributeCategoryQueries

  public val assetCustomAttributeQueries: AssetCustomAttributeQueries

  public val assetSystemCategoryQueries: AssetSystemCategoryQueries

  public val assetSystemQueries: AssetSystemQueries

  public val assetFilterQueries: AssetFilterQueries

  public val assetCategoryQueries: AssetCategoryQueries

  public val assetSystemCategoryStatusSetQueries: AssetSystemCategoryStatusSetQueries

  public val assetSystemNodeQueries: AssetSystemNodeQueries

  public val assetQueries: AssetQueries

  /**
   * With noEnclosing set to true, SQLDelight throws if a transaction is already active instead of
   * nesting into it; the body's receiver can register afterCommit or afterRollback hooks or call
   * rollback.
   */
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit): Unit

  /**
   * Follows the same nesting rule as transaction, and the lambda's last value becomes the call's
   * result.
   */
  override fun <R> transactionWithResult(noEnclosing: Boolean, bodyWithReturnValue: TransactionWithReturn<R>.() -> R): R

  public companion object {
    /**
     * QueryResult.Value marks the schema as synchronous, so create and migrate finish on the
     * calling thread; the getter reads the KClass extension on every access rather than caching
     * it.
     */
    public val schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * Arguments are forwarded positionally, alphabetical by table type, so the order here must
     * match the order newInstance expects. Adapters for the misc project types are required too,
     * because the returned instance also implements the inherited interface.
     */
    public operator fun invoke(
      driver: SqlDriver,
      AssetAdapter: Asset.Adapter,
      AssetCategoryAdapter: AssetCategory.Adapter,
      AssetCategoryStatusStepSetAdapter: AssetCategoryStatusStepSet.Adapter,
      AssetCustomAttributeAdapter: AssetCustomAttribute.Adapter,
      AssetCustomAttributeCategoryAdapter: AssetCustomAttributeCategory.Adapter,
      AssetFilterAdapter: AssetFilter.Adapter,
      AssetModelSyncRecordAdapter: AssetModelSyncRecord.Adapter,
      AssetStageAdapter: AssetStage.Adapter,
      AssetStatusAdapter: AssetStatus.Adapter,
      AssetStatusStepSetAdapter: AssetStatusStepSet.Adapter,
      AssetSystemAdapter: AssetSystem.Adapter,
      AssetSystemCategoryAdapter: AssetSystemCategory.Adapter,
      AssetSystemCategoryStatusSetAdapter: AssetSystemCategoryStatusSet.Adapter,
      AssetSystemNodeAdapter: AssetSystemNode.Adapter,
      AssetUserPermissionAdapter: AssetUserPermission.Adapter,
      CompanyAdapter: Company.Adapter,
      GGLocationAdapter: GGLocation.Adapter,
      RelationshipEntityAdapter: RelationshipEntity.Adapter,
      RoleAdapter: Role.Adapter,
      UserAdapter: User.Adapter,
      UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
      UserRoleAdapter: UserRole.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
      driver,
      AssetAdapter,
      AssetCategoryAdapter,
      AssetCategoryStatusStepSetAdapter,
      AssetCustomAttributeAdapter,
      AssetCustomAttributeCategoryAdapter,
      AssetFilterAdapter,
      AssetModelSyncRecordAdapter,
      AssetStageAdapter,
      AssetStatusAdapter,
      AssetStatusStepSetAdapter,
      AssetSystemAdapter,
      AssetSystemCategoryAdapter,
      AssetSystemCategoryStatusSetAdapter,
      AssetSystemNodeAdapter,
      AssetUserPermissionAdapter,
      CompanyAdapter,
      GGLocationAdapter,
      RelationshipEntityAdapter,
      RoleAdapter,
      UserAdapter,
      UserOrGroupAssociationAdapter,
      UserRoleAdapter,
    )
  }
}
