/*
 * Gives callers the schema and a constructor for PGProjectDatabase through extension members on
 * its KClass. Code can write PGProjectDatabase::class.schema or
 * PGProjectDatabase::class.newInstance(...) without naming the implementation class. Both members
 * are internal, so only this module can call them.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project.correspondencedata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachment
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMember
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettings
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrType
import com.ixlebex.pgfoundation.feature.correspondence.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

import kotlin.reflect.KClass

/**
 * Returns the single Schema object, the same instance on every access. Calling create on it with a
 * driver builds the tables that a database from newInstance on that driver works with.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Passes the driver and all thirteen adapters unchanged, in the same order, to
 * PGProjectDatabaseImpl. It returns the result typed as the interface, so callers reach the
 * queries only through PGProjectDatabase's members.
 */
@Suppress("FunctionName")
internal fun KClass<PGProjectDatabase>.newInstance(
  driver: SqlDriver,
  CompanyAdapter: Company.Adapter,
  CorrAttachmentAdapter: CorrAttachment.Adapter,
  CorrMessageAdapter: CorrMessage.Adapter,
  CorrNonMemberAdapter: CorrNonMember.Adapter,
  CorrSettingsAdapter: CorrSettings.Adapter,
  CorrThreadAdapter: CorrThread.Adapter,
  CorrTypeAdapter: CorrType.Adapter,
  GGLocationAdapter: GGLocation.Adapter,
  RelationshipEntityAdapter: RelationshipEntity.Adapter,
  RoleAdapter: Role.Adapter,
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter
): PGProjectDatabase = PGProjectDatabaseImpl(driver,
    CompanyAdapter,
    CorrAttachmentAdapter,
    CorrMessageAdapter,
    CorrNonMemberAdapter,
    CorrSettingsAdapter,
    CorrThreadAdapter,
    CorrTypeAdapter,
    GGLocationAdapter,
    RelationshipEntityAdapter,
    RoleAdapter,
    UserAdapter,
    UserOrGroupAssociationAdapter,
    UserRoleAdapter)
