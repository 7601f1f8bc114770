package com.ixlebex.pgfoundation.feature.specs.project.specsdata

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
import com.ixlebex.pgfoundation.feature.specs.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWords
import com.ixlebex.pgfoundation.feature.specs.project.Specs
import com.ixlebex.pgfoundation.feature.specs.project.SpecsSearch

import kotlin.reflect.KClass

/**
 * The extension lets the generated PGProjectDatabase companion reach PGProjectDatabaseImpl.Schema
 * without making the implementation class visible outside the module.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDatabaseImpl.Schema

/**
 * Parameter names copy the adapter types' capitalised names, which the naming and spelling
 * inspections would otherwise flag.
 */
@Suppress(
    "ClassName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RemoveRedundantQualifierName",
    "SpellCheckingInspection",
    "UNUSED_VARIABLE",
    "LocalVariableName",
    "REDUNDANT_ELSE_IN_WHEN",
)
/**
 * Adapters are passed positionally in declaration order, so adding a table means adding its
 * adapter both here and in the PGProjectDatabaseImpl constructor at the same position.
 */
internal fun KClass<PGProjectDatabase>.newInstance(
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
): PGProjectDatabase = PGProjectDatabaseImpl(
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
    UserRoleAdapter
)
