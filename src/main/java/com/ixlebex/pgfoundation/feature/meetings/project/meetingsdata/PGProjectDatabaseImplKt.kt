/*
 * Provides KClass<PGProjectDatabase> extension members, so callers can get the schema and build a
 * database instance without referring to the internal implementation class. Both members return
 * the single Schema object or a fresh PGProjectDatabaseImpl.
 */
package com.ixlebex.pgfoundation.feature.meetings.project.meetingsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssignee
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.feature.meetings.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserRole

import kotlin.reflect.KClass

/**
 * Every access returns the same Schema object, with version 1 and its create and no-op migrate.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Passes the driver and all twelve adapters through in the same positions the constructor
 * declares. Each call builds a new instance with its own query objects, all on the given driver.
 */
internal fun KClass<PGProjectDatabase>.newInstance(
  driver: SqlDriver,
  CompanyAdapter: Company.Adapter,
  GGLocationAdapter: GGLocation.Adapter,
  MeetingAdapter: Meeting.Adapter,
  MeetingAssigneeAdapter: MeetingAssignee.Adapter,
  MeetingItemAdapter: MeetingItem.Adapter,
  MeetingParticipantAdapter: MeetingParticipant.Adapter,
  MeetingTopicAdapter: MeetingTopic.Adapter,
  RelationshipEntityAdapter: RelationshipEntity.Adapter,
  RoleAdapter: Role.Adapter,
  UserAdapter: User.Adapter,
  UserOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
  UserRoleAdapter: UserRole.Adapter,
): PGProjectDatabase = PGProjectDatabaseImpl(driver, CompanyAdapter, GGLocationAdapter,
    MeetingAdapter, MeetingAssigneeAdapter, MeetingItemAdapter, MeetingParticipantAdapter,
    MeetingTopicAdapter, RelationshipEntityAdapter, RoleAdapter, UserAdapter,
    UserOrGroupAssociationAdapter, UserRoleAdapter)
