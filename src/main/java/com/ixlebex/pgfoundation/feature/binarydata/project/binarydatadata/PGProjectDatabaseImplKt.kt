/*
 * Gives PGProjectDatabase two entry points as extensions on its KClass: one for the schema and one
 * that builds a database instance. Callers can then write PGProjectDatabase::class.schema and
 * PGProjectDatabase::class.newInstance(...) without naming the internal implementation class.
 * JvmName fixes the name of the Java class that holds these top-level members.
 */
@file:JvmName("PGProjectDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.binarydata.project.binarydatadata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDataState
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadOption
import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryDownloadPreferenceOption
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData
import com.ixlebex.pgfoundation.feature.binarydata.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

import kotlin.reflect.KClass

/**
 * Returns the PGProjectDatabaseImpl.Schema singleton, so repeated reads yield the same object.
 */
public val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Builds a new PGProjectDatabaseImpl on every call, passing the driver and all twelve adapters
 * through in constructor order. The result is typed as the PGProjectDatabase interface, so the
 * internal class stays out of callers' view.
 */
public fun KClass<PGProjectDatabase>.newInstance(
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
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter,
): PGProjectDatabase = PGProjectDatabaseImpl(driver, BinaryDataAdapter, BinaryDataStateAdapter,
    BinaryDownloadOptionAdapter, BinaryDownloadPreferenceOptionAdapter, CompanyAdapter,
    GGLocationAdapter, OrphanDataAdapter, RelationshipEntityAdapter, RoleAdapter, UserAdapter,
    UserOrGroupAssociationAdapter, UserRoleAdapter)
