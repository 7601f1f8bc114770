/*
 * Opens one SQLite-backed store of project data through a single SqlDriver. PGProjectDatabaseImpl
 * hands that driver, plus per-table column adapters, to one Queries object per table, and gets its
 * transaction handling from TransacterImpl on the same driver. The nested Schema object builds the
 * whole store in one pass: thirteen tables, then three summary views, then five indexes. create
 * must run on an empty database before the tables are used. The version is fixed at 1, and migrate
 * runs nothing.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project.correspondencedata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachment
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachmentQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessageQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMember
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrNonMemberQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettings
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrSettingsQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThread
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrThreadQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrType
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrTypeQueries
import com.ixlebex.pgfoundation.feature.correspondence.project.PGProjectDatabase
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
 * Each adapter parameter serves the table it is named after. The constructor keeps none of them
 * itself and only passes them on to the Queries objects below.
 */
@Suppress("ClassName")
internal class PGProjectDatabaseImpl(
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
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Every Queries object gets the same driver that TransacterImpl was built with. This lets
   * statements from different Queries objects run inside one transaction opened through this
   * object.
   */
  override val companyQueries: CompanyQueries = CompanyQueries(driver, CompanyAdapter)

  /**
   * Also receives the CorrMessage adapter, the same instance that corrMessageQueries uses, so
   * changing that adapter affects both.
   */
  override val corrAttachmentQueries: CorrAttachmentQueries = CorrAttachmentQueries(driver,
      CorrAttachmentAdapter, CorrMessageAdapter)

  override val corrMessageQueries: CorrMessageQueries = CorrMessageQueries(driver,
      CorrMessageAdapter)

  override val corrNonMemberQueries: CorrNonMemberQueries = CorrNonMemberQueries(driver,
      CorrNonMemberAdapter)

  override val corrSettingsQueries: CorrSettingsQueries = CorrSettingsQueries(driver,
      CorrSettingsAdapter)

  /**
   * Like corrAttachmentQueries, also gets the CorrMessage adapter, so three Queries objects share
   * that one instance.
   */
  override val corrThreadQueries: CorrThreadQueries = CorrThreadQueries(driver,
      CorrThreadAdapter, CorrMessageAdapter)

  override val corrTypeQueries: CorrTypeQueries = CorrTypeQueries(driver, CorrTypeAdapter)

  override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver,
      GGLocationAdapter)

  override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, RelationshipEntityAdapter)

  override val roleQueries: RoleQueries = RoleQueries(driver, RoleAdapter)

  override val userQueries: UserQueries = UserQueries(driver, UserAdapter)

  override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, UserOrGroupAssociationAdapter)

  /**
   * Shares RoleAdapter with roleQueries, so a change to that adapter reaches both.
   */
  override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, UserRoleAdapter,
      RoleAdapter)

  /**
   * Typed as QueryResult.Value, so create and migrate finish synchronously and return their result
   * directly instead of through a suspending call.
   */
  internal object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Reported as 1, the only version this schema defines, so create is the only path that builds
    // tables.
    override val version: Long
      get() = 1

    // Runs each statement in order with a null identifier, so the driver caches none of them, and
    // with 0 bound parameters. trimMargin strips everything up to each leading "|", which removes
    // the Kotlin indentation from the SQL. Tables come first because the views and indexes later
    // in this method refer to them, and an index cannot be created on a table that does not exist
    // yet.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Timestamps in these tables are TEXT. Ordering them, as thread_list_model does with sentAt,
      // compares strings, which matches time order only when the stored format sorts that way.
      driver.execute(null, """
          |CREATE TABLE Company (
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    name TEXT NOT NULL,
          |    createdAt TEXT NOT NULL,
          |    updatedAt TEXT NOT NULL,
          |    memberGroupId TEXT,
          |    imageUrl TEXT
          |)
          """.trimMargin(), 0)
      // Flag columns are INTEGER NOT NULL DEFAULT 0, so an insert that omits them stores 0 rather
      // than NULL. permittedActions falls back to the text '[]' in the same way. messageId is
      // matched against CorrMessage.uid by thread_list_model's has_attachments, but no foreign-key
      // constraint enforces it.
      driver.execute(null, """
          |CREATE TABLE CorrAttachment(
          |       uid TEXT PRIMARY KEY NOT NULL,
          |       name TEXT,
          |       isEmbedded INTEGER DEFAULT 0 NOT NULL,
          |       url TEXT,
          |       folderUrn TEXT,
          |       messageId TEXT,
          |       permittedActions TEXT NOT NULL DEFAULT '[]',
          |       isFailed INTEGER DEFAULT 0 NOT NULL,
          |       s3Location TEXT,
          |       createdBy TEXT,
          |       updatedBy TEXT,
          |       createdAt TEXT,
          |       updatedAt TEXT
          |    )
          """.trimMargin(), 0)
      // _to and cc default to '[]' and cannot be NULL, while recipients has no default and may be
      // NULL. threadId ties a message to CorrThread.uid, and sentAt decides which message
      // thread_list_model treats as the latest.
      driver.execute(null, """
          |CREATE TABLE CorrMessage(
          |    uid TEXT PRIMARY KEY NOT NULL,
          |    threadId TEXT,
          |    subject TEXT,
          |    _from TEXT,
          |    _to TEXT NOT NULL DEFAULT '[]',
          |    cc TEXT NOT NULL DEFAULT '[]',
          |    content TEXT,
          |    preview TEXT,
          |    sentAt TEXT,
          |    origin TEXT,
          |    permittedActions TEXT NOT NULL DEFAULT '[]',
          |    identifier TEXT,
          |    createdBy TEXT,
          |    updatedBy TEXT,
          |    createdAt TEXT,
          |    updatedAt TEXT,
          |    hasAdditionalContent INTEGER DEFAULT 0 NOT NULL,
          |    recipients TEXT,
          |    serialIdentifier INTEGER
          |)
          """.trimMargin(), 0)
      // Only uid is required. Every other column accepts NULL, so a row can be inserted with its
      // uid alone.
      driver.execute(null, """
          |CREATE TABLE CorrNonMember(
          |   uid TEXT PRIMARY KEY NOT NULL,
          |   projectId TEXT,
          |   emailAddress TEXT,
          |   name TEXT,
          |   company TEXT,
          |   role TEXT,
          |   createdBy TEXT,
          |   updatedBy TEXT,
          |   createdAt TEXT,
          |   updatedAt TEXT
          |)
          """.trimMargin(), 0)
      // The three flag columns read back as 0 when an insert leaves them out.
      driver.execute(null, """
          |CREATE TABLE CorrSettings(
          |       uid TEXT PRIMARY KEY NOT NULL,
          |       emailAddress TEXT,
          |       attachmentsFolder TEXT,
          |       isEnabled INTEGER DEFAULT 0 NOT NULL,
          |       createUIDefault INTEGER DEFAULT 0 NOT NULL,
          |       bulkUIDefault INTEGER DEFAULT 0 NOT NULL
          |    )
          """.trimMargin(), 0)
      // status becomes the text 'open' when an insert leaves it out. typeId is matched against
      // CorrType.uid, which thread_list_model joins to add the type's initials and title.
      driver.execute(null, """
          |CREATE TABLE CorrThread(
          |   uid TEXT PRIMARY KEY NOT NULL,
          |   subject TEXT,
          |   origin TEXT,
          |   dueDate TEXT,
          |   restricted INTEGER DEFAULT 0 NOT NULL,
          |   permittedActions TEXT NOT NULL DEFAULT '[]',
          |   attachmentsFolder TEXT,
          |   identifier TEXT,
          |   createdBy TEXT,
          |   updatedBy TEXT,
          |   createdAt TEXT,
          |   updatedAt TEXT,
          |   status TEXT NOT NULL DEFAULT 'open',
          |   isArchived INTEGER DEFAULT 0 NOT NULL,
          |   typeId TEXT,
          |   serialIdentifier INTEGER
          |)
          """.trimMargin(), 0)
      // isActive defaults to 0, so a type inserted without it starts as 0.
      driver.execute(null, """
          |CREATE TABLE CorrType(
          |   uid TEXT PRIMARY KEY NOT NULL,
          |   projectId TEXT,
          |   title TEXT,
          |   initials TEXT,
          |   isActive INTEGER DEFAULT 0 NOT NULL,
          |   permittedActions TEXT NOT NULL DEFAULT '[]',
          |   createdBy TEXT,
          |   updatedBy TEXT,
          |   createdAt TEXT,
          |   updatedAt TEXT
          |)
          """.trimMargin(), 0)
      // locationOrder, documentCount and areaDefined are nullable INTEGERs with no default, so an
      // omitted value reads back as NULL, not 0.
      driver.execute(null, """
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
      // The primary key is the triple (uid, relationshipUid, type). One uid may appear in many
      // rows as long as relationshipUid or type differs, but inserting the same triple twice
      // violates the key. isCreatedLocal and isDeleted have no default, so every insert must
      // supply them.
      driver.execute(null, """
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
      // Every column except memberGroupId is NOT NULL without a default, so an insert must supply
      // name, both timestamps and status.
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
      // companyId is matched against Company.uid by company_list_models. email, status and the
      // three INTEGER flags are NOT NULL with no default, so an insert must supply them.
      driver.execute(null, """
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
      // All five columns form the primary key, so a row is unique only as a whole. The same
      // associator and reference can be linked again under a different associationType.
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
      // The composite key allows one row per user and role pair, so assigning the same role to the
      // same user twice is rejected. role_list_models counts these rows per role.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // The LEFT JOIN keeps companies that have no users, and COUNT(User.uid) skips the NULLs that
      // join produces. A company with no users therefore shows members 0, while one matched by
      // three User rows shows 3.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)
      // Yields one row per thread. DISTINCT keeps message_count right if a later join repeats a
      // message row. A thread without messages gets 0 and NULL last-message columns. The
      // lastMessage subquery keeps each message m1 for which no m2 in the same thread has a larger
      // sentAt. For example, with messages sent at T1 < T2 < T3, the T1 and T2 messages each find
      // a later m2 and are dropped, while the T3 message finds none and survives. has_attachments
      // is 1 when that message has at least one CorrAttachment row.
      driver.execute(null, """
          |CREATE VIEW thread_list_model AS
          |SELECT
          |    CorrThread.*,
          |    COUNT(DISTINCT CorrMessage.uid) AS message_count,
          |    CorrType.initials,
          |    CorrType.title,
          |    lastMessage.preview,
          |    lastMessage.sentAt,
          |    lastMessage.has_attachments,
          |    lastMessage._from
          |FROM
          |    CorrThread
          |LEFT JOIN
          |    CorrMessage ON CorrThread.uid = CorrMessage.threadId
          |LEFT JOIN
          |    CorrType ON CorrThread.typeId = CorrType.uid
          |LEFT JOIN
          |    (
          |        SELECT
          |            m1.threadId,
          |            m1.preview,
          |            m1.sentAt,
          |            CASE WHEN COUNT(a1.uid) > 0 THEN 1 ELSE 0 END AS has_attachments,
          |            m1._from
          |        FROM
          |            CorrMessage AS m1
          |        LEFT JOIN
          |            CorrMessage AS m2 ON m1.threadId = m2.threadId AND m1.sentAt < m2.sentAt
          |        LEFT JOIN
          |            CorrAttachment AS a1 ON m1.uid = a1.messageId
          |        WHERE
          |            m2.sentAt IS NULL
          |        GROUP BY
          |            m1.threadId,
          |            m1.preview,
          |            m1.sentAt,
          |            m1._from
          |    ) AS lastMessage ON CorrThread.uid = lastMessage.threadId
          |GROUP BY
          |    CorrThread.uid
          """.trimMargin(), 0)
      // Works like company_list_models: a role with no UserRole rows survives the LEFT JOIN and
      // shows members 0, and otherwise it shows one per assigned user.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)
      // A partial index: only rows with a non-NULL parentId are indexed. SQLite can use it only
      // for queries whose WHERE clause implies parentId IS NOT NULL, such as parentId = ?.
      driver.execute(null,
          "CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL",
          0)
      // The three RelationshipEntity indexes each cover a single column, so a lookup by uid, by
      // relationshipUid or by type alone can each use an index.
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)
          """.trimMargin(), 0)
      // referenceUid is the fourth column of the primary key, so the key's own index cannot serve
      // a lookup by referenceUid alone. This index does.
      driver.execute(null,
          "CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)",
          0)
      // Returns the completed Value<Unit> result, matching the synchronous type that Schema
      // declares.
      return QueryResult.Unit
    }

    // Runs no statement for any oldVersion and newVersion pair, invokes none of the callbacks, and
    // returns the completed result at once.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}
