package com.ixlebex.pgfoundation.feature.rfis.project.rfisdata

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole
import com.ixlebex.pgfoundation.feature.rfis.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttribute
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValues
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValue
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUser
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesError
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategory
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDiscipline
import com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrder
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMe
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationship
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3
import kotlin.reflect.KClass

/**
 * Builds the project database on the given driver. It takes one adapter per table, each converting
 * that table's custom column types. All arguments are forwarded by position in the order they are
 * declared here.
 */
public fun KClass<PGProjectDatabase>.newInstance(
    driver: SqlDriver,
    CompanyAdapter: Company.Adapter,
    GGLocationAdapter: GGLocation.Adapter,
    RelationshipEntityAdapter: RelationshipEntity.Adapter,
    RfiCustomAttributeAdapter: RfiCustomAttribute.Adapter,
    RfiCustomAttributePossibleValuesAdapter: RfiCustomAttributePossibleValues.Adapter,
    RfiCustomAttributeSelectedValueAdapter: RfiCustomAttributeSelectedValue.Adapter,
    RfiExternalUserAdapter: RfiExternalUser.Adapter,
    RfiHiddenFilesAdapter: RfiHiddenFiles.Adapter,
    RfiHiddenFilesErrorAdapter: RfiHiddenFilesError.Adapter,
    RfiResponseAdapter: RfiResponse.Adapter,
    RfiSelectedCategoryAdapter: RfiSelectedCategory.Adapter,
    RfiSelectedDisciplineAdapter: RfiSelectedDiscipline.Adapter,
    RfiStatusOrderAdapter: RfiStatusOrder.Adapter,
    RfiTypeV3Adapter: RfiTypeV3.Adapter,
    RfiUserMeAdapter: RfiUserMe.Adapter,
    RfiUserRelationshipAdapter: RfiUserRelationship.Adapter,
    RfiV3Adapter: RfiV3.Adapter,
    RoleAdapter: Role.Adapter,
    UserAdapter: User.Adapter,
    UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
    UserRoleAdapter: UserRole.Adapter
): PGProjectDatabase = PGProjectDatabaseImpl(driver, CompanyAdapter, GGLocationAdapter,
    RelationshipEntityAdapter, RfiCustomAttributeAdapter, RfiCustomAttributePossibleValuesAdapter,
    RfiCustomAttributeSelectedValueAdapter, RfiExternalUserAdapter, RfiHiddenFilesAdapter,
    RfiHiddenFilesErrorAdapter, RfiResponseAdapter, RfiSelectedCategoryAdapter,
    RfiSelectedDisciplineAdapter, RfiStatusOrderAdapter, RfiTypeV3Adapter, RfiUserMeAdapter,
    RfiUserRelationshipAdapter, RfiV3Adapter, RoleAdapter, UserAdapter, UserOrGroupAssociationAdapter,
    UserRoleAdapter)

/**
 * Schema of the project database, used to create its tables on a fresh driver or migrate an older
 * one. The same object is returned on every call.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema
  get() = PGProjectDatabaseImpl.Schema
