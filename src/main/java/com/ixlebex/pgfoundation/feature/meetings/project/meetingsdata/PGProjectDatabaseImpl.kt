/*
 * Defines the local SQLite database for project meetings and related project data (companies,
 * locations, roles, users, associations) on top of SQLDelight. The class takes one driver and one
 * column adapter per table and builds a query object for each table from them, all sharing that
 * driver. Its nested Schema object creates the whole database in a single pass: tables first, then
 * two member-count views, then indexes. Callers are expected to run Schema.create on a new
 * database before using any query object, and to build the class through the KClass helpers in the
 * companion file.
 */
package com.ixlebex.pgfoundation.feature.meetings.project.meetingsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.meetings.project.Meeting
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssignee
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingAssigneeQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItem
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingItemQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipant
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingParticipantQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingQueries
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopic
import com.ixlebex.pgfoundation.feature.meetings.project.MeetingTopicQueries
import com.ixlebex.pgfoundation.feature.meetings.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.misc.project.Company
import com.ixlebex.pgfoundation.feature.misc.project.CompanyQueries
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.GGLocationQueries
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntityQueries
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.RoleQueries
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociationQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserQueries
import com.ixlebex.pgfoundation.feature.misc.project.UserRole
import com.ixlebex.pgfoundation.feature.misc.project.UserRoleQueries

/**
 * Extending TransacterImpl with the same driver the query objects use means transactions opened
 * here cover statements run through any of them. Each adapter parameter is passed only to query
 * constructors, so the class itself keeps no adapter state.
 */
internal class PGProjectDatabaseImpl(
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
) : TransacterImpl(driver), PGProjectDatabase {
  public override val companyQueries: CompanyQueries = CompanyQueries(driver, CompanyAdapter)

  public override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver,
      GGLocationAdapter)

  /**
   * Several query objects get adapters for tables other than their own (here MeetingItem and
   * MeetingParticipant). One adapter instance is shared by every query object that takes it, so a
   * mapping change for a table affects all of them at once.
   */
  public override val meetingQueries: MeetingQueries = MeetingQueries(driver, MeetingAdapter,
      MeetingItemAdapter, MeetingParticipantAdapter)

  public override val meetingAssigneeQueries: MeetingAssigneeQueries =
      MeetingAssigneeQueries(driver, MeetingAssigneeAdapter, MeetingTopicAdapter)

  public override val meetingItemQueries: MeetingItemQueries = MeetingItemQueries(driver,
      MeetingItemAdapter, MeetingTopicAdapter)

  public override val meetingParticipantQueries: MeetingParticipantQueries =
      MeetingParticipantQueries(driver, MeetingParticipantAdapter)

  public override val meetingTopicQueries: MeetingTopicQueries = MeetingTopicQueries(driver,
      MeetingTopicAdapter, MeetingItemAdapter)

  public override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, RelationshipEntityAdapter)

  public override val roleQueries: RoleQueries = RoleQueries(driver, RoleAdapter)

  public override val userQueries: UserQueries = UserQueries(driver, UserAdapter)

  public override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, UserOrGroupAssociationAdapter)

  public override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver,
      UserRoleAdapter, RoleAdapter)

  /**
   * Version 1 is the only schema this object knows. create builds it from scratch, and migrate
   * does nothing.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Company, GGLocation, RelationshipEntity, Role, User and the two link tables have no IF NOT
      // EXISTS clause. Running create on a database that already holds them fails with a SQLite
      // error, while the Meeting* tables would simply be skipped.
      driver.execute(null,
          """
          |CREATE TABLE Company (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    memberGroupId TEXT,
          |    imageUrl TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE GGLocation (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    parentId TEXT,
          |    type TEXT,
          |    name TEXT,
          |    description TEXT,
          |    barcode TEXT,
          |    locationOrder INTEGER,
          |    documentCount INTEGER,
          |    areaDefined INTEGER
          |)
          """.trimMargin(), 0)
      // Inserts that leave out permittedActions store the text '[]', so reads of that NOT NULL
      // column never see null.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS Meeting (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    projectId TEXT NOT NULL,
          |    seriesId TEXT,
          |    numInSeries INTEGER,
          |    title TEXT NOT NULL,
          |    description TEXT,
          |    summary TEXT,
          |    meetingLocation TEXT,
          |    status TEXT NOT NULL,
          |    startsAt TEXT,
          |    duration INTEGER,
          |    archived INTEGER,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    videoConferenceLink TEXT,
          |    permittedActions TEXT NOT NULL DEFAULT '[]'
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS MeetingAssignee (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    itemId TEXT NOT NULL,
          |    participantId TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT
          |)
          """.trimMargin(), 0)
      // flagged is stored as an integer and defaults to 0 when an insert omits it.
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS MeetingItem (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    topicId TEXT NOT NULL,
          |    orderIndex INTEGER NOT NULL,
          |    message TEXT,
          |    status TEXT NOT NULL,
          |    notes TEXT,
          |    noteTaker TEXT,
          |    crossSeriesId TEXT,
          |    dueDate TEXT,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT,
          |    flagged INTEGER DEFAULT 0 NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS MeetingParticipant (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    meetingUid TEXT NOT NULL,
          |    status TEXT,
          |    firstName TEXT,
          |    lastName TEXT,
          |    company TEXT,
          |    email TEXT,
          |    autodeskId TEXT,
          |    type TEXT,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE IF NOT EXISTS MeetingTopic (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    meetingId TEXT NOT NULL,
          |    orderIndex INTEGER NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    createdBy TEXT NOT NULL,
          |    updatedAt TEXT,
          |    updatedBy TEXT
          |)
          """.trimMargin(), 0)
      // The three-column key allows one uid to appear in several rows, one per relationshipUid and
      // type pair. Inserting the same triple twice violates the primary key.
      driver.execute(null,
          """
          |CREATE TABLE RelationshipEntity (
          |    uid TEXT NOT NULL,
          |    createdOn TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    domain TEXT NOT NULL,
          |    relationshipUid TEXT NOT NULL,
          |    isCreatedLocal INTEGER NOT NULL,
          |    isDeleted INTEGER NOT NULL,
          |    PRIMARY KEY (uid, relationshipUid, type)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE Role (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    memberGroupId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null,
          """
          |CREATE TABLE User (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    email TEXT NOT NULL,
          |    name TEXT,
          |    firstName TEXT,
          |    lastName TEXT,
          |    autodeskId TEXT NOT NULL,
          |    analyticsId TEXT,
          |    addressLine1 TEXT,
          |    addressLine2 TEXT,
          |    city TEXT,
          |    stateOrProvince TEXT,
          |    postalCode TEXT,
          |    country TEXT,
          |    jobTitle TEXT,
          |    industry TEXT,
          |    aboutMe TEXT,
          |    imageUrl TEXT,
          |    phoneNumber TEXT,
          |    phoneType TEXT,
          |    phoneExtension TEXT,
          |    companyId TEXT,
          |    status TEXT NOT NULL,
          |    accountAdmin INTEGER NOT NULL,
          |    projectAdmin INTEGER NOT NULL,
          |    executive INTEGER NOT NULL,
          |    ixleBexUid TEXT
          |)
          """.trimMargin(), 0)
      // Every column is part of the key, so a row can exist only once, and two rows differing only
      // in associationType are both allowed.
      driver.execute(null, """
          |CREATE TABLE UserOrGroupAssociation (
          |    associatorType TEXT NOT NULL,
          |    associatorUid TEXT NOT NULL,
          |    referenceType TEXT NOT NULL,
          |    referenceUid TEXT NOT NULL,
          |    associationType TEXT NOT NULL,
          |    PRIMARY KEY (associatorType, associatorUid, referenceType, referenceUid, associationType)
          |)
          """.trimMargin(), 0)
      // This link table holds no data beyond the pair. Its key stops the same user from being tied
      // to the same role twice, and role_list_models counts its rows.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // LEFT JOIN keeps companies that have no users, and COUNT(User.uid) counts only non-null
      // matches. A company with two users gets members = 2, and one with none gets 0 rather than
      // disappearing.
      driver.execute(null,
          """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)
      // Uses the same LEFT JOIN counting as company_list_models: a role linked to three users in
      // UserRole reports members = 3, and an unlinked role reports 0.
      driver.execute(null,
          """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)
      // The partial index leaves out rows whose parentId is null. It serves lookups of children by
      // a given parentId, but queries for null parentId cannot use it.
      driver.execute(null,
          """
          |CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL
          """.trimMargin(), 0)
      // Each of these single-column indexes lets lookups filter RelationshipEntity by uid,
      // relationshipUid or type alone, without scanning the table.
      driver.execute(null, "CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)", 0)
      driver.execute(null, "CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)", 0)
      driver.execute(null, "CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)", 0)
      // The primary key of UserOrGroupAssociation starts with associatorType, so lookups by
      // referenceUid alone need this separate index.
      driver.execute(null, """
          |CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)
          """.trimMargin(), 0)
      // Every statement above runs through the synchronous execute, so completion is reported as
      // an already-available Unit value.
      return QueryResult.Unit
    }

    // Returns immediately without running any statement. A schema change therefore needs both a
    // higher version and real migration steps here, or databases created at version 1 keep their
    // old layout.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
