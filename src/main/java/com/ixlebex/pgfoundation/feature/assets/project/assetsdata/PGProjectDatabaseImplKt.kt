/*
 * Connects the public PGProjectDatabase type to its internal implementation through two extensions
 * on its KClass. Callers can get the schema and build an instance without naming
 * PGProjectDatabaseImpl directly. The schema property hands out the implementation's Schema.
 * newInstance wraps a SqlDriver together with one Adapter for each table type that declares one.
 * In SQLDelight those adapters hold the column adapters that turn custom Kotlin column types into
 * stored values and back. Both extensions are internal, so only code in this module can reach
 * them.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategoryStatusStepSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttribute
import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttributeCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetFilter
import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecord
import com.ixlebex.pgfoundation.feature.assets.project.AssetStage
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatusStepSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemCategoryStatusSet
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystemNode
import com.ixlebex.pgfoundation.feature.assets.project.AssetUserPermission
import com.ixlebex.pgfoundation.feature.assets.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

import kotlin.reflect.KClass

/**
 * Delegates to PGProjectDatabaseImpl.Schema; the KClass receiver only selects this extension and
 * its value is never read.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Takes the driver plus 22 adapters and creates a new implementation object on each call, again
 * ignoring the receiver's value. Every argument is forwarded by position, so this parameter list
 * must follow the implementation constructor's order and change with it whenever a table gains or
 * loses an Adapter.
 */
internal fun KClass<PGProjectDatabase>.newInstance(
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
  UserRoleAdapter: UserRole.Adapter
): PGProjectDatabase = PGProjectDatabaseImpl(driver, AssetAdapter,
    AssetCategoryAdapter, AssetCategoryStatusStepSetAdapter, AssetCustomAttributeAdapter,
    AssetCustomAttributeCategoryAdapter, AssetFilterAdapter, AssetModelSyncRecordAdapter,
    AssetStageAdapter, AssetStatusAdapter, AssetStatusStepSetAdapter, AssetSystemAdapter,
    AssetSystemCategoryAdapter, AssetSystemCategoryStatusSetAdapter, AssetSystemNodeAdapter,
    AssetUserPermissionAdapter, CompanyAdapter, GGLocationAdapter, RelationshipEntityAdapter,
    RoleAdapter, UserAdapter, UserOrGroupAssociationAdapter, UserRoleAdapter)
