/*
 * Builds the project database object on top of a single SqlDriver and defines the schema that
 * creates its tables, views and indexes. PGProjectDatabaseImpl takes the driver plus one column
 * adapter per table. It builds one query object per table, and every query object shares that
 * driver and some of the same adapter instances. The nested Schema object issues all the CREATE
 * statements in one fixed pass, with tables first, then views, then indexes. The two top-level
 * extensions on KClass<PGProjectDatabase> return a new database instance and the Schema singleton.
 */
package com.ixlebex.pgfoundation.feature.rfis.project.rfisdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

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
import com.ixlebex.pgfoundation.feature.rfis.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttribute
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValues
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValuesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValue
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValueQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUser
import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUserQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesError
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesErrorQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponseQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategory
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategoryQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDiscipline
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDisciplineQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrder
import com.ixlebex.pgfoundation.feature.rfis.project.RfiStatusOrderQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3Queries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMe
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationship
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationshipQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3Queries
import kotlin.reflect.KClass

/**
 * Implements PGProjectDatabase by exposing one eagerly built query object per table.
 * TransacterImpl(driver) supplies transaction handling on the same driver, so a transaction opened
 * on this object covers work done through any of its query properties. Each adapter parameter
 * converts custom column types for its table. An adapter can be handed to several query classes
 * when their queries return columns from more than one table.
 */
internal class PGProjectDatabaseImpl(
    driver: SqlDriver,
    companyAdapter: Company.Adapter,
    ggLocationAdapter: GGLocation.Adapter,
    relationshipEntityAdapter: RelationshipEntity.Adapter,
    rfiCustomAttributeAdapter: RfiCustomAttribute.Adapter,
    rfiCustomAttributePossibleValuesAdapter: RfiCustomAttributePossibleValues.Adapter,
    rfiCustomAttributeSelectedValueAdapter: RfiCustomAttributeSelectedValue.Adapter,
    rfiExternalUserAdapter: RfiExternalUser.Adapter,
    rfiHiddenFilesAdapter: RfiHiddenFiles.Adapter,
    rfiHiddenFilesErrorAdapter: RfiHiddenFilesError.Adapter,
    rfiResponseAdapter: RfiResponse.Adapter,
    rfiSelectedCategoryAdapter: RfiSelectedCategory.Adapter,
    rfiSelectedDisciplineAdapter: RfiSelectedDiscipline.Adapter,
    rfiStatusOrderAdapter: RfiStatusOrder.Adapter,
    rfiTypeV3Adapter: RfiTypeV3.Adapter,
    rfiUserMeAdapter: RfiUserMe.Adapter,
    rfiUserRelationshipAdapter: RfiUserRelationship.Adapter,
    rfiV3Adapter: RfiV3.Adapter,
    roleAdapter: Role.Adapter,
    userAdapter: User.Adapter,
    userOrGroupAssociationAdapter: UserOrGroupAssociation.Adapter,
    userRoleAdapter: UserRole.Adapter,
) : TransacterImpl(driver), PGProjectDatabase {
  /**
   * Every query property below is built once, when the database is constructed, with the shared
   * driver and no separate connection.
   */
  public override val companyQueries: CompanyQueries = CompanyQueries(driver, companyAdapter)

  public override val gGLocationQueries: GGLocationQueries = GGLocationQueries(driver,
      ggLocationAdapter)

  public override val relationshipEntityQueries: RelationshipEntityQueries =
      RelationshipEntityQueries(driver, relationshipEntityAdapter)

  /**
   * Receives the selected-value adapter before the attribute adapter, so its queries can map
   * columns from both RfiCustomAttributeSelectedValue and RfiCustomAttribute; swapping the two
   * arguments would not match the constructor's parameter types.
   */
  public override val rfiCustomAttributeQueries: RfiCustomAttributeQueries =
      RfiCustomAttributeQueries(driver, rfiCustomAttributeSelectedValueAdapter,
      rfiCustomAttributeAdapter)

  /**
   * Reads and writes the possible values that the rfi_possible_choice_values and
   * selected_values_join_possible_values views draw from.
   */
  public override val rfiCustomAttributePossibleValuesQueries: RfiCustomAttributePossibleValuesQueries
      = RfiCustomAttributePossibleValuesQueries(driver, rfiCustomAttributePossibleValuesAdapter)

  public override val rfiCustomAttributeSelectedValueQueries: RfiCustomAttributeSelectedValueQueries
      = RfiCustomAttributeSelectedValueQueries(driver, rfiCustomAttributeSelectedValueAdapter)

  public override val rfiExternalUserQueries: RfiExternalUserQueries =
      RfiExternalUserQueries(driver, rfiExternalUserAdapter)

  public override val rfiHiddenFilesQueries: RfiHiddenFilesQueries =
      RfiHiddenFilesQueries(driver, rfiHiddenFilesAdapter)

  public override val rfiHiddenFilesErrorQueries: RfiHiddenFilesErrorQueries =
      RfiHiddenFilesErrorQueries(driver, rfiHiddenFilesErrorAdapter)

  /**
   * Gets the RfiUserRelationship adapter as well as its own, so response queries that join or
   * return relationship columns can convert them.
   */
  public override val rfiResponseQueries: RfiResponseQueries = RfiResponseQueries(driver,
      rfiResponseAdapter, rfiUserRelationshipAdapter)

  public override val rfiSelectedCategoryQueries: RfiSelectedCategoryQueries =
      RfiSelectedCategoryQueries(driver, rfiSelectedCategoryAdapter)

  public override val rfiSelectedDisciplineQueries: RfiSelectedDisciplineQueries =
      RfiSelectedDisciplineQueries(driver, rfiSelectedDisciplineAdapter)

  public override val rfiStatusOrderQueries: RfiStatusOrderQueries =
      RfiStatusOrderQueries(driver, rfiStatusOrderAdapter)

  public override val rfiTypeV3Queries: RfiTypeV3Queries = RfiTypeV3Queries(driver,
      rfiTypeV3Adapter)

  public override val rfiUserMeQueries: RfiUserMeQueries = RfiUserMeQueries(driver, rfiUserMeAdapter)

  /**
   * Uses the same rfiUserRelationshipAdapter instance that rfiResponseQueries and rfiV3Queries
   * also receive.
   */
  public override val rfiUserRelationshipQueries: RfiUserRelationshipQueries =
      RfiUserRelationshipQueries(driver, rfiUserRelationshipAdapter)

  /**
   * Gets the most adapters of any query class (nine, plus the driver), covering users,
   * disciplines, categories, custom attribute values, types, responses, relationships and the
   * current-user table. Its queries can therefore return rows assembled from all of those tables.
   * Adding a column with a custom type to any of these tables means this argument list must pass
   * the matching adapter.
   */
  public override val rfiV3Queries: RfiV3Queries = RfiV3Queries(
      driver,
      userAdapter,
      rfiV3Adapter,
      rfiSelectedDisciplineAdapter,
      rfiSelectedCategoryAdapter,
      rfiCustomAttributeSelectedValueAdapter,
      rfiTypeV3Adapter,
      rfiResponseAdapter,
      rfiUserRelationshipAdapter,
      rfiUserMeAdapter,
    )

  public override val roleQueries: RoleQueries = RoleQueries(driver, roleAdapter)

  public override val userQueries: UserQueries = UserQueries(driver, userAdapter)

  public override val userOrGroupAssociationQueries: UserOrGroupAssociationQueries =
      UserOrGroupAssociationQueries(driver, userOrGroupAssociationAdapter)

  /**
   * Takes both the UserRole and Role adapters, so queries that join a user's role links to the
   * Role rows can map columns from both tables.
   */
  public override val userRoleQueries: UserRoleQueries = UserRoleQueries(driver, userRoleAdapter,
      roleAdapter)

  /**
   * Describes the schema that SqlSchema callers use to set up a database. create() builds every
   * table, view and index for a database at version 1.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Reported schema version. migrate() below receives oldVersion and newVersion relative to this
    // number.
    public override val version: Long
      get() = 1

    // Runs each DDL statement one after another on the given driver and returns QueryResult.Unit
    // when all of them have run. Tables come first, then the views that read them
    // (rfi_v3_list_model before the three assignee views built on it), then the indexes. Each
    // statement is a plain CREATE without IF NOT EXISTS, so running it against a database that
    // already has these objects makes the first statement fail.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Each call passes a null identifier, so no prepared statement is cached for it, and 0 bind
      // parameters. trimMargin() strips everything up to and including the leading '|' on each
      // line before the SQL is sent.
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
      // Every GGLocation column except uid is nullable. parentId links a location to another
      // location's uid and is indexed further down for child lookups.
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
      // Uses a composite primary key, so the same uid can appear once for each distinct
      // (relationshipUid, type) pair. Example: uid A linked to R1 as type T and to R2 as type T
      // makes two rows, but inserting (A, R1, T) a second time violates the key.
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
      // possibleValues is stored as NOT NULL TEXT on the attribute row itself, alongside the
      // separate RfiCustomAttributePossibleValues table. multipleChoice is an INTEGER used as a
      // flag.
      driver.execute(null, """
          |CREATE TABLE RfiCustomAttribute (
          |	uid                     	  TEXT PRIMARY KEY NOT NULL,
          |	name                          TEXT NOT NULL,
          |	type                          TEXT NOT NULL,
          |	description                   TEXT,
          |	status                        TEXT NOT NULL,
          |	multipleChoice                INTEGER NOT NULL,
          |	possibleValues                TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // Each row points back to its attribute via rfiCustomAttributeUid. isChoiceField = 1 is the
      // condition the rfi_possible_choice_values view filters on.
      driver.execute(null, """
          |CREATE TABLE RfiCustomAttributePossibleValues (
          |    uid                     TEXT PRIMARY KEY NOT NULL,
          |    name                    TEXT NOT NULL,
          |    rfiCustomAttributeUid   TEXT NOT NULL,
          |    isChoiceField           INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Links an RFI to a chosen possible value. All three link columns are nullable, and
      // selected_values_join_possible_values drops any row whose possibleValueId has no match.
      driver.execute(null, """
          |CREATE TABLE RfiCustomAttributeSelectedValue (
          |    uid                     TEXT PRIMARY KEY NOT NULL,
          |	customAttributeUid      TEXT,
          |	rfiUid                  TEXT,
          |	possibleValueId         TEXT
          |)
          """.trimMargin(), 0)
      // Has the same column layout as the User table created further down but is kept as a
      // separate table. company_list_models and the assignee views read User only, never this
      // table.
      driver.execute(null, """
          |CREATE TABLE RfiExternalUser (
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
      // Keyed by id, with lineageUrn required and every other column optional.
      driver.execute(null, """
          |CREATE TABLE RfiHiddenFiles (
          |    id              TEXT NOT NULL PRIMARY KEY,
          |    lineageUrn      TEXT NOT NULL,
          |    name            TEXT,
          |    createUserId    TEXT,
          |    createUserName  TEXT,
          |    tipVersionUrn   TEXT,
          |    fileName        TEXT,
          |    storageUrn      TEXT,
          |    createTime      TEXT
          |)
          """.trimMargin(), 0)
      // Holds only a primary-key urnId, so each urn can be recorded at most once.
      driver.execute(null, """
          |CREATE TABLE RfiHiddenFilesError (
          |    urnId  TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // The DEFAULT clauses mean an insert that omits isDeleted, isEditable or state stores 0, 0
      // and 'submitted'.
      driver.execute(null, """
          |CREATE TABLE RfiResponse (
          |	uid                     	  TEXT PRIMARY KEY NOT NULL,
          |	rfiUid                        TEXT NOT NULL,
          |	text                          TEXT NOT NULL,
          |	status                        TEXT NOT NULL,
          |	createdBy                     TEXT NOT NULL,
          |	onBehalf                      TEXT,
          |	createdAt                     TEXT NOT NULL,
          |    updatedBy                     TEXT,
          |    updatedAt                     TEXT,
          |    isDeleted                     INTEGER NOT NULL DEFAULT 0,
          |    isEditable                    INTEGER NOT NULL DEFAULT 0,
          |    state                         TEXT NOT NULL DEFAULT 'submitted'
          |)
          """.trimMargin(), 0)
      // The composite key allows an RFI any number of categories but each category only once per
      // RFI.
      driver.execute(null, """
          |CREATE TABLE RfiSelectedCategory (
          |    rfiUid                     	  TEXT NOT NULL,
          |    category                      TEXT NOT NULL,
          |    PRIMARY KEY (rfiUid, category)
          |)
          """.trimMargin(), 0)
      // Keyed the same way as RfiSelectedCategory: one row per (rfiUid, discipline) pair.
      driver.execute(null, """
          |CREATE TABLE RfiSelectedDiscipline (
          |    rfiUid                     	  TEXT NOT NULL,
          |    discipline                    TEXT NOT NULL,
          |    PRIMARY KEY (rfiUid, discipline)
          |)
          """.trimMargin(), 0)
      // statusOrder is declared INTEGER PRIMARY KEY, so in SQLite it is the rowid and must be
      // unique. statusName has no uniqueness constraint. rfi_v3_list_model joins this table on
      // statusName.
      driver.execute(null, """
          |CREATE TABLE RfiStatusOrder(
          |    statusName   TEXT NOT NULL,
          |    statusOrder  INTEGER PRIMARY KEY NOT NULL
          |)
          """.trimMargin(), 0)
      // Only uid, name, wfType and status are required; isDefault defaults to 0. The remaining
      // columns are nullable fields stored with each type.
      driver.execute(null, """
          |CREATE TABLE RfiTypeV3 (
          |	uid                     	  TEXT PRIMARY KEY NOT NULL,
          |	name                          TEXT NOT NULL,
          |	wfType                        TEXT NOT NULL,
          |	isDefault                     INTEGER NOT NULL DEFAULT 0,
          |	projectReviewer               TEXT,
          |    projectCoordinator            TEXT,
          |	status                        TEXT NOT NULL,
          |	manager                       TEXT,
          |	watchers                      TEXT,
          |	dueDateOffset                 INTEGER,
          |	location                      TEXT,
          |	costImpact                    TEXT,
          |	scheduleImpact                TEXT,
          |	priority                      TEXT,
          |	discipline                    TEXT,
          |	category                      TEXT,
          |	reference                     TEXT
          |)
          """.trimMargin(), 0)
      // roles is nullable TEXT. isAdmin and isInMaintenanceMode default to 0 when an insert omits
      // them.
      driver.execute(null, """
          |CREATE TABLE RfiUserMe (
          |    uid                   TEXT NOT NULL PRIMARY KEY,
          |    roles	              TEXT,
          |    isAdmin    	          INTEGER NOT NULL DEFAULT 0,
          |    isInMaintenanceMode   INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // One row per link between an RFI and a user, role or company. The four-column key lets the
      // same uid be linked to one RFI under several connection types. rfi_v3_list_model reads only
      // rows whose connectionType is 'assignee'.
      driver.execute(null, """
          |CREATE TABLE RfiUserRelationship (
          |    rfiUid                     	  TEXT NOT NULL,
          |    oxygenUid                     TEXT NOT NULL,
          |    type                          TEXT NOT NULL, -- type of oxygenId user/role/company
          |    connectionType                TEXT NOT NULL, -- type of connection assignee, coReviewer, watcher, architect
          |    PRIMARY KEY (rfiUid, oxygenUid, type, connectionType)
          |)
          """.trimMargin(), 0)
      // Main RFI table. Only uid, canCreateComment, status and title have neither a default nor
      // NULL allowed, so an insert must supply them. lbsIds defaults to a JSON object holding an
      // empty value array, maxAssignees defaults to 1, and the permission flags default to 0.
      driver.execute(null, """
          |CREATE TABLE RfiV3
          |(
          |    uid                        TEXT PRIMARY KEY NOT NULL,
          |    answeredAt                 TEXT,
          |    answeredBy                 TEXT,
          |    canCreateComment           INTEGER NOT NULL,
          |    canCreateResponse          INTEGER NOT NULL DEFAULT 0,
          |    canCreateResponseOnBehalf  INTEGER NOT NULL DEFAULT 0,
          |    clientCreatedAt            TEXT,
          |    clientUpdatedAt            TEXT,
          |    closedById                 TEXT,
          |    closedAt                   TEXT,
          |    constructionManagerId      TEXT,
          |    costImpact                 TEXT,
          |    createdAt                  TEXT,
          |    createdBy                  TEXT,
          |    createdByRole              TEXT,
          |    customAttributes           TEXT,
          |    customIdentifier           TEXT,
          |    dueDate                    TEXT,
          |    location                   TEXT,  -- location details field
          |    lbsIds                     TEXT NOT NULL DEFAULT '{"value":[]}', -- location field
          |    managerId                  TEXT,
          |    maxAssignees               INTEGER NOT NULL DEFAULT 1,
          |    officialResponse           TEXT,
          |    officialResponseStatus     TEXT,
          |    openedAt                   TEXT,
          |    openedBy                   TEXT,
          |    permittedAttributes        TEXT,
          |    priority                   TEXT,
          |    question                   TEXT,
          |    reference                  TEXT,
          |    respondedAt                TEXT,
          |    respondedBy                TEXT,
          |    scheduleImpact             TEXT,
          |    status                     TEXT NOT NULL,
          |    suggestedAnswer            TEXT,
          |    title                      TEXT NOT NULL,
          |    updatedAt                  TEXT,
          |    updatedBy                  TEXT,
          |    workflowStateId            TEXT,
          |    workflowType               TEXT,
          |    createDocumentReference    INTEGER NOT NULL DEFAULT 0,
          |    removeDocumentReference    INTEGER NOT NULL DEFAULT 0,
          |    useCustomAttributes        INTEGER NOT NULL DEFAULT 0,
          |    rfiTypeId                  TEXT,
          |    permittedStatusesWfUs      TEXT DEFAULT NULL,
          |    permittedStatusesWfEu      TEXT DEFAULT NULL
          |)
          """.trimMargin(), 0)
      // Role rows are counted against UserRole links in role_list_models.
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
      // Besides its own uid, User has a second required id column. The assignee views match
      // relationship uids against that column, not against User.uid.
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
      // Every column is part of the primary key, so a row is only a duplicate when all five values
      // match. referenceUid gets its own index at the end of create() for lookups that do not
      // start from associatorType.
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
      // Pure link table keyed on (userUid, roleUid). role_list_models counts its rows per role.
      driver.execute(null, """
          |CREATE TABLE UserRole (
          |    userUid TEXT NOT NULL,
          |    roleUid TEXT NOT NULL,
          |    PRIMARY KEY (userUid, roleUid)
          |)
          """.trimMargin(), 0)
      // LEFT JOIN keeps companies with no users, and COUNT(User.uid) ignores the NULL uid from an
      // unmatched join. A company with no linked users therefore lists members = 0, and one with
      // three users lists 3.
      driver.execute(null, """
          |CREATE VIEW company_list_models AS
          |SELECT Company.uid, Company.name, Company.memberGroupId, Company.imageUrl, COUNT(User.uid) AS members
          |FROM Company
          |LEFT JOIN User ON User.companyId=Company.uid
          |GROUP BY Company.uid
          """.trimMargin(), 0)
      // Inner join: a selected value only appears here when its possibleValueId equals the uid of
      // some possible-value row, and the view adds that row's name.
      driver.execute(null, """
          |CREATE VIEW selected_values_join_possible_values AS
          |SELECT
          |    selectedValuesTable.customAttributeUid,
          |    selectedValuesTable.rfiUid,
          |    selectedValuesTable.possibleValueId,
          |    possibleValuesTable.name
          |FROM RfiCustomAttributeSelectedValue AS selectedValuesTable
          |JOIN RfiCustomAttributePossibleValues AS possibleValuesTable ON selectedValuesTable.possibleValueId = possibleValuesTable.uid
          """.trimMargin(), 0)
      // SELECT * exposes every RfiCustomAttributePossibleValues column, limited to rows flagged
      // isChoiceField = 1.
      driver.execute(null, """
          |CREATE VIEW rfi_possible_choice_values AS
          |SELECT *
          |FROM RfiCustomAttributePossibleValues
          |WHERE isChoiceField = 1
          """.trimMargin(), 0)
      // Collapses each RFI to one row carrying three JSON arrays of assignee uids, split by
      // relationship type. The three LEFT JOINs multiply rows: with 2 user, 3 role and 1 company
      // assignee there are 6 joined rows, and DISTINCT inside json_group_array reduces them back
      // to 2, 3 and 1 entries. SQLite's json_group_array includes NULLs, so an RFI with no
      // assignee of a given type gets the array [null] instead of [].
      driver.execute(null, """
          |CREATE VIEW rfi_v3_list_model AS
          |SELECT RfiV3.uid,
          |       RfiV3.title,
          |       RfiV3.status,
          |       RfiV3.dueDate,
          |       RfiV3.customIdentifier,
          |       RfiV3.scheduleImpact,
          |       RfiV3.costImpact,
          |       RfiV3.priority,
          |       RfiV3.createdAt,
          |       RfiV3.createdBy,
          |       RfiV3.location,
          |       RfiV3.officialResponseStatus,
          |       RfiV3.rfiTypeId,
          |	   json_group_array(DISTINCT rfiUsers.oxygenUid) userAssignees,
          |	   json_group_array(DISTINCT rfiUsers2.oxygenUid) roleAssignees,
          |	   json_group_array(DISTINCT rfiUsers3.oxygenUid) companyAssignees
          |
          |FROM RfiV3
          |	  LEFT JOIN RfiUserRelationship rfiUsers ON RfiV3.uid = rfiUsers.rfiUid AND rfiUsers.connectionType = 'assignee' AND rfiUsers.type = 'user'
          |	  LEFT JOIN RfiUserRelationship rfiUsers2 ON RfiV3.uid = rfiUsers2.rfiUid AND rfiUsers2.connectionType = 'assignee' AND rfiUsers2.type = 'role'
          |	  LEFT JOIN RfiUserRelationship rfiUsers3 ON RfiV3.uid = rfiUsers3.rfiUid AND rfiUsers3.connectionType = 'assignee' AND rfiUsers3.type = 'company'
          |      LEFT JOIN RfiStatusOrder ON RfiStatusOrder.statusName = RfiV3.status
          |GROUP BY RfiV3.uid
          """.trimMargin(), 0)
      // Expands userAssignees with json_each into one row per array element (value) and looks up a
      // User whose second id column equals it. The LEFT JOIN keeps elements with no matching user,
      // giving them a NULL name. A [null] array from rfi_v3_list_model yields one row whose value
      // and name are both NULL.
      driver.execute(null, """
          |CREATE VIEW rfi_users_assignees AS
          |SELECT  value userAssignees,
          |        User.name,
          |        rfisView.uid
          |FROM    rfi_v3_list_model rfisView,
          |json_each(rfisView.userAssignees)
          |LEFT JOIN User ON User.autodeskId = value
          """.trimMargin(), 0)
      // Same expansion as rfi_users_assignees but over roleAssignees. The name still comes from a
      // User lookup on that id column, not from the Role table.
      driver.execute(null, """
          |CREATE VIEW rfi_roles_assignees AS
          |SELECT  value roleAssignees,
          |        User.name,
          |        rfisView.uid
          |FROM rfi_v3_list_model rfisView,
          |json_each(rfisView.roleAssignees)
          |LEFT JOIN User ON User.autodeskId = value
          """.trimMargin(), 0)
      // Same expansion over companyAssignees, again resolving the name through the User table's id
      // column, not through Company.
      driver.execute(null, """
          |CREATE VIEW rfi_companies_assignees AS
          |SELECT  value companyAssignees,
          |        User.name,
          |        rfisView.uid
          |FROM    rfi_v3_list_model rfisView,
          |json_each(rfisView.companyAssignees)
          |LEFT JOIN User ON User.autodeskId = value
          """.trimMargin(), 0)
      // Counts UserRole links per role the same way company_list_models counts users. The LEFT
      // JOIN plus COUNT on the joined column gives 0 for a role nobody holds.
      driver.execute(null, """
          |CREATE VIEW role_list_models AS
          |SELECT Role.uid, Role.name, Role.status, Role.memberGroupId, COUNT(UserRole.userUid) AS members
          |FROM Role
          |LEFT JOIN UserRole ON UserRole.roleUid=Role.uid
          |GROUP BY Role.uid
          """.trimMargin(), 0)
      // Partial index: only rows with a non-NULL parentId are indexed, so top-level locations take
      // no index space. Only queries that filter on parentId being non-NULL or equal to a value
      // can use it.
      driver.execute(null, """
          |CREATE INDEX index_gg_location_parentid ON GGLocation(parentId) WHERE parentId IS NOT NULL
          """.trimMargin(), 0)
      // The three RelationshipEntity indexes each cover one column, so lookups by uid,
      // relationshipUid or type alone can each use an index.
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_UID_INDEX ON RelationshipEntity(uid ASC)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_ENTITY_INDEX ON RelationshipEntity(relationshipUid ASC)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE INDEX RELATIONSHIP_TYPE_INDEX ON RelationshipEntity(type ASC)
          """.trimMargin(), 0)
      // Supports lookups by referenceUid alone. The table's primary key starts with associatorType
      // and cannot serve those lookups.
      driver.execute(null, """
          |CREATE INDEX UserOrGroupAssociation_referenceUid ON UserOrGroupAssociation(referenceUid)
          """.trimMargin(), 0)
      // Reached only when every statement above has run; returns the Unit result SqlSchema expects
      // from this synchronous schema.
      return QueryResult.Unit
    }

    // Runs no statements for any oldVersion/newVersion pair and invokes none of the AfterVersion
    // callbacks; it returns the same Unit result as create().
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

/**
 * Lets callers write PGProjectDatabase::class.newInstance(driver, ...) to get a
 * PGProjectDatabaseImpl without seeing the internal class. It forwards the adapters positionally
 * in the same order as the constructor. Several adapters share types with none, so inserting a new
 * parameter here means keeping both lists in the same order.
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
 * Returns the single Schema object, so create() can be reached through PGProjectDatabase::class
 * while PGProjectDatabaseImpl stays internal.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema
