/*
 * Reads and writes the FormTemplate table through SQLDelight, turning raw column strings into
 * typed values with the adapter objects passed to the constructor. Most reads come in pairs: a
 * generic method decodes cursor columns by position and hands them to a caller's mapper, and an
 * overload supplies a mapper that builds a row class. The user-scoped reads join each template's
 * permission grants to the user, company and role tables and keep only templates with a matching
 * grant. They register listeners on every table they read, so callers can re-run them when any of
 * those tables change. Writes run through the inherited driver and then notify FormTemplate
 * listeners. The column positions in each mapper must stay aligned with the SELECT list of the
 * matching SQL text.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormThumbnailUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.projectdev.User
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

/**
 * One driver and three adapter sets serve the whole instance. FormTemplateAdapter encodes and
 * decodes template columns. UserAdapter encodes the user id bound into the permission joins and
 * decodes the user column some queries return. FormInstanceAdapter only encodes the instance
 * statuses counted by the folder query. TransacterImpl provides driver, notifyQueries and
 * createArguments, which the methods below use.
 */
class FormTemplateQueries(
  driver: SqlDriver,
  internal val FormInstanceAdapter: FormInstance.Adapter,
  internal val UserAdapter: User.Adapter,
  internal val FormTemplateAdapter: FormTemplate.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds a query over every FormTemplate row, with no filter and no ORDER BY, so row order is
   * whatever SQLite returns; the Query factory listens on FormTemplate only. Each cursor index
   * matches its place in the SELECT list, for example 17 is name and 18 is status. Nullable
   * columns are read with ?.let, so a NULL stays null and never reaches the adapter. The !! on a
   * non-null column throws NullPointerException if the database ever holds NULL there.
   */
  public fun <T : Any> getAll(mapper: (
    uid: FormTemplateUid,
    formLayoutUid: FormLayoutUid?,
    formNativeFormVersion: String,
    formNativeFormUid: FormNativeFormUid?,
    pdfFileUid: FormFileUid?,
    pdfThumbnailUid: FormThumbnailUid?,
    formsAreCollaborative: Boolean,
    formsAreAssignable: Boolean,
    formsRequireReviewState: Boolean,
    formsAlwaysVisibleToViewers: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    formsDefaultAssigneeToCreator: Boolean,
    folderUid: FormFolderUid?,
    includeNotes: Boolean,
    includeWeather: Boolean,
    isComponent: Boolean,
    name: String,
    status: DbEnum<FormTemplateStatus>,
    templateType: DbEnum<FormTemplateType>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
    userCreatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(-1270581908, arrayOf("FormTemplate"), driver, "FormTemplate.sq",
      "getAll", """
  |SELECT uid,
  |       formLayoutUid,
  |       formNativeFormVersion,
  |       formNativeFormUid,
  |       pdfFileUid,
  |       pdfThumbnailUid,
  |       formsAreCollaborative,
  |       formsAreAssignable,
  |       formsRequireReviewState,
  |       formsAlwaysVisibleToViewers,
  |       createdAt,
  |       createdBy,
  |       formsDefaultAssigneeToCreator,
  |       folderUid,
  |       includeNotes,
  |       includeWeather,
  |       isComponent,
  |       name,
  |       status,
  |       templateType,
  |       updatedAt,
  |       updatedBy,
  |       userCreatedAt
  |FROM FormTemplate
  """.trimMargin()) { cursor ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { FormTemplateAdapter.formLayoutUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)?.let { FormTemplateAdapter.formNativeFormUidAdapter.decode(it) },
      cursor.getString(4)?.let { FormTemplateAdapter.pdfFileUidAdapter.decode(it) },
      cursor.getString(5)?.let { FormTemplateAdapter.pdfThumbnailUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      FormTemplateAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      FormTemplateAdapter.createdByAdapter.decode(cursor.getString(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getString(13)?.let { FormTemplateAdapter.folderUidAdapter.decode(it) },
      cursor.getBoolean(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getString(17)!!,
      FormTemplateAdapter.statusAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)?.let { FormTemplateAdapter.templateTypeAdapter.decode(it) },
      FormTemplateAdapter.updatedAtAdapter.decode(cursor.getString(20)!!),
      FormTemplateAdapter.updatedByAdapter.decode(cursor.getString(21)!!),
      cursor.getString(22)?.let { FormTemplateAdapter.userCreatedAtAdapter.decode(it) }
    )
  }

  /**
   * Supplies a mapper that copies all 23 decoded values into FormTemplate by name, so the result
   * is exactly what the generic read produced, with nothing changed.
   */
  public fun getAll(): Query<FormTemplate> = getAll { uid, formLayoutUid, formNativeFormVersion,
      formNativeFormUid, pdfFileUid, pdfThumbnailUid, formsAreCollaborative, formsAreAssignable,
      formsRequireReviewState, formsAlwaysVisibleToViewers, createdAt, createdBy,
      formsDefaultAssigneeToCreator, folderUid, includeNotes, includeWeather, isComponent, name,
      status, templateType, updatedAt, updatedBy, userCreatedAt ->
    FormTemplate(
      uid = uid,
      formLayoutUid = formLayoutUid,
      formNativeFormVersion = formNativeFormVersion,
      formNativeFormUid = formNativeFormUid,
      pdfFileUid = pdfFileUid,
      pdfThumbnailUid = pdfThumbnailUid,
      formsAreCollaborative = formsAreCollaborative,
      formsAreAssignable = formsAreAssignable,
      formsRequireReviewState = formsRequireReviewState,
      formsAlwaysVisibleToViewers = formsAlwaysVisibleToViewers,
      createdAt = createdAt,
      createdBy = createdBy,
      formsDefaultAssigneeToCreator = formsDefaultAssigneeToCreator,
      folderUid = folderUid,
      includeNotes = includeNotes,
      includeWeather = includeWeather,
      isComponent = isComponent,
      name = name,
      status = status,
      templateType = templateType,
      updatedAt = updatedAt,
      updatedBy = updatedBy,
      userCreatedAt = userCreatedAt
    )
  }

  /**
   * For one folder, reports each permitted template with a count of its instances whose status is
   * in statusesToCountFor, plus a flag saying whether the user may create from it. The work is
   * done by GetNamesByFormFolderUidAndTemplateStatusWithInstancesCountQuery, and rows are
   * converted by GetNamesByFormFolderUidAndTemplateStatusWithInstancesCountCursorMapper, built
   * from the caller's mapper and this instance. The four arguments are stored on the query object,
   * so every re-run binds the same values.
   */
  public fun <T : Any>
      getNamesByFormFolderUidAndTemplateStatusWithInstancesCount(statusesToCountFor:
      Collection<DbEnum<FormInstanceStatus>>, userOxygenId: OxygenUid, formFolderUid: FormFolderUid?,
      templateStatus: Collection<DbEnum<FormTemplateStatus>>, mapper: (
    uid: FormTemplateUid,
    name: String,
    countInstances: Long,
    canCreate: Boolean,
  ) -> T): Query<T> =
      GetNamesByFormFolderUidAndTemplateStatusWithInstancesCountQuery(statusesToCountFor,
      userOxygenId, formFolderUid, templateStatus,
      GetNamesByFormFolderUidAndTemplateStatusWithInstancesCountCursorMapper(mapper, this))

  /**
   * Wraps each row in GetNamesByFormFolderUidAndTemplateStatusWithInstancesCount without changing any
   * value.
   */
  public fun
      getNamesByFormFolderUidAndTemplateStatusWithInstancesCount(statusesToCountFor:
      Collection<DbEnum<FormInstanceStatus>>, userOxygenId: OxygenUid, formFolderUid: FormFolderUid?,
      templateStatus: Collection<DbEnum<FormTemplateStatus>>): Query<GetNamesByFormFolderUidAndTemplateStatusWithInstancesCount>
      = getNamesByFormFolderUidAndTemplateStatusWithInstancesCount(statusesToCountFor, userOxygenId,
      formFolderUid, templateStatus) { uid, name, countInstances, canCreate ->
    GetNamesByFormFolderUidAndTemplateStatusWithInstancesCount(
      uid,
      name,
      countInstances,
      canCreate
    )
  }

  /**
   * Lists every ACTIVE template for which the user holds at least one matching grant, with the
   * joined user id column and the grant's mask appended at indexes 23 and 24. Both extra columns
   * come from LEFT JOINs and are nullable. The user column is null when no User row carries the
   * bound id, which can still pass the WHERE through a USER grant or the project-user group grant.
   * getLong(24) returns null when the matched grant has no mask.
   */
  public fun <T : Any> getAllForUser(userOxygenId: OxygenUid, mapper: (
    uid: FormTemplateUid,
    formLayoutUid: FormLayoutUid?,
    formNativeFormVersion: String,
    formNativeFormUid: FormNativeFormUid?,
    pdfFileUid: FormFileUid?,
    pdfThumbnailUid: FormThumbnailUid?,
    formsAreCollaborative: Boolean,
    formsAreAssignable: Boolean,
    formsRequireReviewState: Boolean,
    formsAlwaysVisibleToViewers: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    formsDefaultAssigneeToCreator: Boolean,
    folderUid: FormFolderUid?,
    includeNotes: Boolean,
    includeWeather: Boolean,
    isComponent: Boolean,
    name: String,
    status: DbEnum<FormTemplateStatus>,
    templateType: DbEnum<FormTemplateType>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
    userCreatedAt: AbsoluteDateTime?,
    autodeskId: OxygenUid?,
    mask: Long?,
  ) -> T): Query<T> = GetAllForUserQuery(userOxygenId) { cursor ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { FormTemplateAdapter.formLayoutUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)?.let { FormTemplateAdapter.formNativeFormUidAdapter.decode(it) },
      cursor.getString(4)?.let { FormTemplateAdapter.pdfFileUidAdapter.decode(it) },
      cursor.getString(5)?.let { FormTemplateAdapter.pdfThumbnailUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      FormTemplateAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      FormTemplateAdapter.createdByAdapter.decode(cursor.getString(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getString(13)?.let { FormTemplateAdapter.folderUidAdapter.decode(it) },
      cursor.getBoolean(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getString(17)!!,
      FormTemplateAdapter.statusAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)?.let { FormTemplateAdapter.templateTypeAdapter.decode(it) },
      FormTemplateAdapter.updatedAtAdapter.decode(cursor.getString(20)!!),
      FormTemplateAdapter.updatedByAdapter.decode(cursor.getString(21)!!),
      cursor.getString(22)?.let { FormTemplateAdapter.userCreatedAtAdapter.decode(it) },
      cursor.getString(23)?.let { UserAdapter.autodeskIdAdapter.decode(it) },
      cursor.getLong(24)
    )
  }

  /**
   * Packs the 25 values into GetAllForUser by position, so the argument order must follow the
   * mapper's parameter order. Swapping two neighbours of the same type, such as two of the boolean
   * flags, would still compile but would mix their values.
   */
  public fun getAllForUser(userOxygenId: OxygenUid): Query<GetAllForUser> =
      getAllForUser(userOxygenId) { uid, formLayoutUid, formNativeFormVersion, formNativeFormUid,
      pdfFileUid, pdfThumbnailUid, formsAreCollaborative, formsAreAssignable,
      formsRequireReviewState, formsAlwaysVisibleToViewers, createdAt, createdBy,
      formsDefaultAssigneeToCreator, folderUid, includeNotes, includeWeather, isComponent, name,
      status, templateType, updatedAt, updatedBy, userCreatedAt, autodeskId, mask ->
    GetAllForUser(
      uid,
      formLayoutUid,
      formNativeFormVersion,
      formNativeFormUid,
      pdfFileUid,
      pdfThumbnailUid,
      formsAreCollaborative,
      formsAreAssignable,
      formsRequireReviewState,
      formsAlwaysVisibleToViewers,
      createdAt,
      createdBy,
      formsDefaultAssigneeToCreator,
      folderUid,
      includeNotes,
      includeWeather,
      isComponent,
      name,
      status,
      templateType,
      updatedAt,
      updatedBy,
      userCreatedAt,
      autodeskId,
      mask
    )
  }

  /**
   * Returns full rows of the ACTIVE templates the user may create from, meaning a matching grant
   * whose mask has bit 1 or bit 8 set. The mask is not selected here, so DISTINCT folds together
   * the rows that grouping by mask would otherwise repeat for one template. Results are sorted by
   * name, ignoring case.
   */
  public fun <T : Any> getAllCreateableFormTemplateForUser(userOxygenId: OxygenUid, mapper: (
    uid: FormTemplateUid,
    formLayoutUid: FormLayoutUid?,
    formNativeFormVersion: String,
    formNativeFormUid: FormNativeFormUid?,
    pdfFileUid: FormFileUid?,
    pdfThumbnailUid: FormThumbnailUid?,
    formsAreCollaborative: Boolean,
    formsAreAssignable: Boolean,
    formsRequireReviewState: Boolean,
    formsAlwaysVisibleToViewers: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    formsDefaultAssigneeToCreator: Boolean,
    folderUid: FormFolderUid?,
    includeNotes: Boolean,
    includeWeather: Boolean,
    isComponent: Boolean,
    name: String,
    status: DbEnum<FormTemplateStatus>,
    templateType: DbEnum<FormTemplateType>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
    userCreatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = GetAllCreateableFormTemplateForUserQuery(userOxygenId) { cursor ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { FormTemplateAdapter.formLayoutUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)?.let { FormTemplateAdapter.formNativeFormUidAdapter.decode(it) },
      cursor.getString(4)?.let { FormTemplateAdapter.pdfFileUidAdapter.decode(it) },
      cursor.getString(5)?.let { FormTemplateAdapter.pdfThumbnailUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      FormTemplateAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      FormTemplateAdapter.createdByAdapter.decode(cursor.getString(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getString(13)?.let { FormTemplateAdapter.folderUidAdapter.decode(it) },
      cursor.getBoolean(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getString(17)!!,
      FormTemplateAdapter.statusAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)?.let { FormTemplateAdapter.templateTypeAdapter.decode(it) },
      FormTemplateAdapter.updatedAtAdapter.decode(cursor.getString(20)!!),
      FormTemplateAdapter.updatedByAdapter.decode(cursor.getString(21)!!),
      cursor.getString(22)?.let { FormTemplateAdapter.userCreatedAtAdapter.decode(it) }
    )
  }

  /**
   * Maps the same 23 columns into FormTemplate. The entity type can be reused because this query
   * selects only the table's own columns.
   */
  public fun getAllCreateableFormTemplateForUser(userOxygenId: OxygenUid): Query<FormTemplate> =
      getAllCreateableFormTemplateForUser(userOxygenId) { uid, formLayoutUid,
      formNativeFormVersion, formNativeFormUid, pdfFileUid, pdfThumbnailUid, formsAreCollaborative,
      formsAreAssignable, formsRequireReviewState, formsAlwaysVisibleToViewers, createdAt,
      createdBy, formsDefaultAssigneeToCreator, folderUid, includeNotes, includeWeather, isComponent,
      name, status, templateType, updatedAt, updatedBy, userCreatedAt ->
    FormTemplate(
      uid = uid,
      formLayoutUid = formLayoutUid,
      formNativeFormVersion = formNativeFormVersion,
      formNativeFormUid = formNativeFormUid,
      pdfFileUid = pdfFileUid,
      pdfThumbnailUid = pdfThumbnailUid,
      formsAreCollaborative = formsAreCollaborative,
      formsAreAssignable = formsAreAssignable,
      formsRequireReviewState = formsRequireReviewState,
      formsAlwaysVisibleToViewers = formsAlwaysVisibleToViewers,
      createdAt = createdAt,
      createdBy = createdBy,
      formsDefaultAssigneeToCreator = formsDefaultAssigneeToCreator,
      folderUid = folderUid,
      includeNotes = includeNotes,
      includeWeather = includeWeather,
      isComponent = isComponent,
      name = name,
      status = status,
      templateType = templateType,
      updatedAt = updatedAt,
      updatedBy = updatedBy,
      userCreatedAt = userCreatedAt
    )
  }

  /**
   * Returns only uid and name for creatable ACTIVE templates whose name contains searchQuery.
   * SQLite LIKE ignores ASCII case by default, and any % or _ inside searchQuery acts as a
   * wildcard. An empty searchQuery therefore keeps every creatable template with a non-null name.
   * Example: searchQuery "insp" matches "Site Inspection".
   */
  public fun <T : Any> getAllCreateableFormTemplateForUserForReferenceSelection(userOxygenId:
      OxygenUid, searchQuery: String, mapper: (
    uid: FormTemplateUid,
    name: String,
  ) -> T): Query<T> =
      GetAllCreateableFormTemplateForUserForReferenceSelectionQuery(userOxygenId, searchQuery) {
      cursor ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  public fun getAllCreateableFormTemplateForUserForReferenceSelection(userOxygenId: OxygenUid,
      searchQuery: String): Query<GetAllCreateableFormTemplateForUserForReferenceSelection> =
      getAllCreateableFormTemplateForUserForReferenceSelection(userOxygenId, searchQuery) { uid,
      name ->
    GetAllCreateableFormTemplateForUserForReferenceSelection(
      uid,
      name
    )
  }

  /**
   * Yields only the uids of templates reachable through any matching grant. There is no status
   * filter and no mask bit test, and column 0 is decoded directly without an intermediate row
   * type. The SQL groups by mask and uid without DISTINCT, so a template granted once with mask 1
   * and once with mask 9 comes back twice. Callers that need a set must deduplicate.
   */
  public fun getAllViewableFormTemplateUidForUser(userOxygenId: OxygenUid):
      Query<FormTemplateUid> = GetAllViewableFormTemplateUidForUserQuery(userOxygenId) { cursor ->
    FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Returns the five filter columns for creatable ACTIVE templates. The SQL has no ORDER BY, so
   * the order is whatever SQLite produces. Column 4, templateType, stays null when the stored
   * value is NULL.
   */
  public fun <T : Any> getAllCreateableFormTemplateAsFilterable(userOxygenId: OxygenUid,
      mapper: (
    uid: FormTemplateUid,
    name: String,
    createdBy: OxygenUid,
    createdAt: AbsoluteDateTime,
    templateType: DbEnum<FormTemplateType>?,
  ) -> T): Query<T> = GetAllCreateableFormTemplateAsFilterableQuery(userOxygenId) { cursor ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      FormTemplateAdapter.createdByAdapter.decode(cursor.getString(2)!!),
      FormTemplateAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { FormTemplateAdapter.templateTypeAdapter.decode(it) }
    )
  }

  /**
   * Builds one GetAllCreateableFormTemplateAsFilterable per row, in the same order the columns
   * were decoded.
   */
  public fun getAllCreateableFormTemplateAsFilterable(userOxygenId: OxygenUid):
      Query<GetAllCreateableFormTemplateAsFilterable> = getAllCreateableFormTemplateAsFilterable(userOxygenId) {
      uid, name, createdBy, createdAt, templateType ->
    GetAllCreateableFormTemplateAsFilterable(
      uid,
      name,
      createdBy,
      createdAt,
      templateType
    )
  }

  /**
   * Uses the same columns and grant rules as getAllCreateableFormTemplateAsFilterable, narrowed by
   * a LIKE substring match of searchQuery on the name. Neither query uses DISTINCT, so a template
   * with two matching grants of different masks is returned twice.
   */
  public fun <T : Any> searchAllCreateableFormTemplateAsFilterable(userOxygenId: OxygenUid,
      searchQuery: String, mapper: (
    uid: FormTemplateUid,
    name: String,
    createdBy: OxygenUid,
    createdAt: AbsoluteDateTime,
    templateType: DbEnum<FormTemplateType>?,
  ) -> T): Query<T> = SearchAllCreateableFormTemplateAsFilterableQuery(userOxygenId, searchQuery) {
      cursor ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      FormTemplateAdapter.createdByAdapter.decode(cursor.getString(2)!!),
      FormTemplateAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { FormTemplateAdapter.templateTypeAdapter.decode(it) }
    )
  }

  /**
   * Wraps each decoded row in SearchAllCreateableFormTemplateAsFilterable, keeping the positional
   * order of the five values.
   */
  public fun searchAllCreateableFormTemplateAsFilterable(userOxygenId: OxygenUid, searchQuery:
      String): Query<SearchAllCreateableFormTemplateAsFilterable> =
      searchAllCreateableFormTemplateAsFilterable(userOxygenId, searchQuery) { uid, name,
      createdBy, createdAt, templateType ->
    SearchAllCreateableFormTemplateAsFilterable(
      uid,
      name,
      createdBy,
      createdAt,
      templateType
    )
  }

  /**
   * Returns up to limit creatable templates, leaving out every uid in listExcludeFormTemplateUid.
   * Sorting uses the default binary collation, so "Zeta" comes before "alpha". The SQL has no
   * status condition, so templates of any status can appear. An empty exclude list produces NOT IN
   * (), which SQLite treats as true for every row. A negative limit removes the upper bound in
   * SQLite.
   */
  public fun <T : Any> getAllCreateAbleFormTemplateNamesForUserLimited(userOxygenId: OxygenUid,
      listExcludeFormTemplateUid: Collection<FormTemplateUid>, limit: Long, mapper: (
    uid: FormTemplateUid,
    name: String,
    templateType: DbEnum<FormTemplateType>?,
  ) -> T): Query<T> = GetAllCreateAbleFormTemplateNamesForUserLimitedQuery(userOxygenId,
      listExcludeFormTemplateUid, limit) { cursor ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { FormTemplateAdapter.templateTypeAdapter.decode(it) }
    )
  }

  /**
   * Wraps uid, name and templateType in GetAllCreateAbleFormTemplateNamesForUserLimited. The limit
   * and exclusions are applied by the SQL, not here.
   */
  public fun getAllCreateAbleFormTemplateNamesForUserLimited(userOxygenId: OxygenUid,
      listExcludeFormTemplateUid: Collection<FormTemplateUid>, limit: Long):
      Query<GetAllCreateAbleFormTemplateNamesForUserLimited> =
      getAllCreateAbleFormTemplateNamesForUserLimited(userOxygenId, listExcludeFormTemplateUid, limit) {
      uid, name, templateType ->
    GetAllCreateAbleFormTemplateNamesForUserLimited(
      uid,
      name,
      templateType
    )
  }

  /**
   * Reads the rows whose uid equals the argument and listens on FormTemplate only. An unknown uid
   * yields an empty result rather than an error: executeAsOneOrNull then returns null, while
   * executeAsOne throws.
   */
  public fun <T : Any> getByUid(uid: FormTemplateUid, mapper: (
    uid: FormTemplateUid,
    formLayoutUid: FormLayoutUid?,
    formNativeFormVersion: String,
    formNativeFormUid: FormNativeFormUid?,
    pdfFileUid: FormFileUid?,
    pdfThumbnailUid: FormThumbnailUid?,
    formsAreCollaborative: Boolean,
    formsAreAssignable: Boolean,
    formsRequireReviewState: Boolean,
    formsAlwaysVisibleToViewers: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    formsDefaultAssigneeToCreator: Boolean,
    folderUid: FormFolderUid?,
    includeNotes: Boolean,
    includeWeather: Boolean,
    isComponent: Boolean,
    name: String,
    status: DbEnum<FormTemplateStatus>,
    templateType: DbEnum<FormTemplateType>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
    userCreatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = GetByUidQuery(uid) { cursor ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { FormTemplateAdapter.formLayoutUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)?.let { FormTemplateAdapter.formNativeFormUidAdapter.decode(it) },
      cursor.getString(4)?.let { FormTemplateAdapter.pdfFileUidAdapter.decode(it) },
      cursor.getString(5)?.let { FormTemplateAdapter.pdfThumbnailUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      FormTemplateAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      FormTemplateAdapter.createdByAdapter.decode(cursor.getString(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getString(13)?.let { FormTemplateAdapter.folderUidAdapter.decode(it) },
      cursor.getBoolean(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getString(17)!!,
      FormTemplateAdapter.statusAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)?.let { FormTemplateAdapter.templateTypeAdapter.decode(it) },
      FormTemplateAdapter.updatedAtAdapter.decode(cursor.getString(20)!!),
      FormTemplateAdapter.updatedByAdapter.decode(cursor.getString(21)!!),
      cursor.getString(22)?.let { FormTemplateAdapter.userCreatedAtAdapter.decode(it) }
    )
  }

  /**
   * The lambda's first parameter is named uid_ because uid already names the function argument.
   * Building FormTemplate from uid_ puts the decoded column, not the argument, into the row.
   */
  public fun getByUid(uid: FormTemplateUid): Query<FormTemplate> = getByUid(uid) { uid_,
      formLayoutUid, formNativeFormVersion, formNativeFormUid, pdfFileUid, pdfThumbnailUid,
      formsAreCollaborative, formsAreAssignable, formsRequireReviewState,
      formsAlwaysVisibleToViewers, createdAt, createdBy, formsDefaultAssigneeToCreator, folderUid,
      includeNotes, includeWeather, isComponent, name, status, templateType, updatedAt, updatedBy,
      userCreatedAt ->
    FormTemplate(
      uid = uid_,
      formLayoutUid = formLayoutUid,
      formNativeFormVersion = formNativeFormVersion,
      formNativeFormUid = formNativeFormUid,
      pdfFileUid = pdfFileUid,
      pdfThumbnailUid = pdfThumbnailUid,
      formsAreCollaborative = formsAreCollaborative,
      formsAreAssignable = formsAreAssignable,
      formsRequireReviewState = formsRequireReviewState,
      formsAlwaysVisibleToViewers = formsAlwaysVisibleToViewers,
      createdAt = createdAt,
      createdBy = createdBy,
      formsDefaultAssigneeToCreator = formsDefaultAssigneeToCreator,
      folderUid = folderUid,
      includeNotes = includeNotes,
      includeWeather = includeWeather,
      isComponent = isComponent,
      name = name,
      status = status,
      templateType = templateType,
      updatedAt = updatedAt,
      updatedBy = updatedBy,
      userCreatedAt = userCreatedAt
    )
  }

  /**
   * Reads just uid and status for one template, two columns instead of 23, and listens on
   * FormTemplate alone. Like getByUid, an unknown uid gives an empty result.
   */
  public fun <T : Any> getTemplateStatusByUid(uid: FormTemplateUid, mapper: (uid: FormTemplateUid,
      status: DbEnum<FormTemplateStatus>) -> T): Query<T> = GetTemplateStatusByUidQuery(uid) { cursor
       ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormTemplateAdapter.statusAdapter.decode(cursor.getString(1)!!)
    )
  }

  /**
   * Uses uid_ for the same shadowing reason as getByUid, and wraps the pair in
   * GetTemplateStatusByUid.
   */
  public fun getTemplateStatusByUid(uid: FormTemplateUid): Query<GetTemplateStatusByUid> =
      getTemplateStatusByUid(uid) { uid_, status ->
    GetTemplateStatusByUid(
      uid_,
      status
    )
  }

  /**
   * Reads each template whose uid is in the collection, in no guaranteed order. IN tests
   * membership, so a uid repeated in the collection still yields one row. An empty collection
   * produces IN () and an empty result.
   */
  public fun <T : Any> getFormTemplatesByFormTemplateUids(uid: Collection<FormTemplateUid>,
      mapper: (
    uid: FormTemplateUid,
    formLayoutUid: FormLayoutUid?,
    formNativeFormVersion: String,
    formNativeFormUid: FormNativeFormUid?,
    pdfFileUid: FormFileUid?,
    pdfThumbnailUid: FormThumbnailUid?,
    formsAreCollaborative: Boolean,
    formsAreAssignable: Boolean,
    formsRequireReviewState: Boolean,
    formsAlwaysVisibleToViewers: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    formsDefaultAssigneeToCreator: Boolean,
    folderUid: FormFolderUid?,
    includeNotes: Boolean,
    includeWeather: Boolean,
    isComponent: Boolean,
    name: String,
    status: DbEnum<FormTemplateStatus>,
    templateType: DbEnum<FormTemplateType>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
    userCreatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = GetFormTemplatesByFormTemplateUidsQuery(uid) { cursor ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { FormTemplateAdapter.formLayoutUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)?.let { FormTemplateAdapter.formNativeFormUidAdapter.decode(it) },
      cursor.getString(4)?.let { FormTemplateAdapter.pdfFileUidAdapter.decode(it) },
      cursor.getString(5)?.let { FormTemplateAdapter.pdfThumbnailUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      FormTemplateAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      FormTemplateAdapter.createdByAdapter.decode(cursor.getString(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getString(13)?.let { FormTemplateAdapter.folderUidAdapter.decode(it) },
      cursor.getBoolean(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getString(17)!!,
      FormTemplateAdapter.statusAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)?.let { FormTemplateAdapter.templateTypeAdapter.decode(it) },
      FormTemplateAdapter.updatedAtAdapter.decode(cursor.getString(20)!!),
      FormTemplateAdapter.updatedByAdapter.decode(cursor.getString(21)!!),
      cursor.getString(22)?.let { FormTemplateAdapter.userCreatedAtAdapter.decode(it) }
    )
  }

  /**
   * Maps every row to FormTemplate, with uid_ again avoiding a clash with the collection argument
   * named uid.
   */
  public fun getFormTemplatesByFormTemplateUids(uid: Collection<FormTemplateUid>):
      Query<FormTemplate> = getFormTemplatesByFormTemplateUids(uid) { uid_, formLayoutUid,
      formNativeFormVersion, formNativeFormUid, pdfFileUid, pdfThumbnailUid, formsAreCollaborative,
      formsAreAssignable, formsRequireReviewState, formsAlwaysVisibleToViewers, createdAt,
      createdBy, formsDefaultAssigneeToCreator, folderUid, includeNotes, includeWeather, isComponent,
      name, status, templateType, updatedAt, updatedBy, userCreatedAt ->
    FormTemplate(
      uid = uid_,
      formLayoutUid = formLayoutUid,
      formNativeFormVersion = formNativeFormVersion,
      formNativeFormUid = formNativeFormUid,
      pdfFileUid = pdfFileUid,
      pdfThumbnailUid = pdfThumbnailUid,
      formsAreCollaborative = formsAreCollaborative,
      formsAreAssignable = formsAreAssignable,
      formsRequireReviewState = formsRequireReviewState,
      formsAlwaysVisibleToViewers = formsAlwaysVisibleToViewers,
      createdAt = createdAt,
      createdBy = createdBy,
      formsDefaultAssigneeToCreator = formsDefaultAssigneeToCreator,
      folderUid = folderUid,
      includeNotes = includeNotes,
      includeWeather = includeWeather,
      isComponent = isComponent,
      name = name,
      status = status,
      templateType = templateType,
      updatedAt = updatedAt,
      updatedBy = updatedBy,
      userCreatedAt = userCreatedAt
    )
  }

  /**
   * Returns one template along with the user's permission bits merged across all matching grants,
   * in column 24. The template's status is not checked, so an inactive template is still returned
   * when a grant matches. Column 23 follows the same null rule as in getAllForUser.
   */
  public fun <T : Any> getWithPermissionsByUid(userOxygenId: OxygenUid, formTemplateUid:
      FormTemplateUid, mapper: (
    uid: FormTemplateUid,
    formLayoutUid: FormLayoutUid?,
    formNativeFormVersion: String,
    formNativeFormUid: FormNativeFormUid?,
    pdfFileUid: FormFileUid?,
    pdfThumbnailUid: FormThumbnailUid?,
    formsAreCollaborative: Boolean,
    formsAreAssignable: Boolean,
    formsRequireReviewState: Boolean,
    formsAlwaysVisibleToViewers: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    formsDefaultAssigneeToCreator: Boolean,
    folderUid: FormFolderUid?,
    includeNotes: Boolean,
    includeWeather: Boolean,
    isComponent: Boolean,
    name: String,
    status: DbEnum<FormTemplateStatus>,
    templateType: DbEnum<FormTemplateType>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
    userCreatedAt: AbsoluteDateTime?,
    autodeskId: OxygenUid?,
    permissions: Long?,
  ) -> T): Query<T> = GetWithPermissionsByUidQuery(userOxygenId, formTemplateUid) { cursor ->
    mapper(
      FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { FormTemplateAdapter.formLayoutUidAdapter.decode(it) },
      cursor.getString(2)!!,
      cursor.getString(3)?.let { FormTemplateAdapter.formNativeFormUidAdapter.decode(it) },
      cursor.getString(4)?.let { FormTemplateAdapter.pdfFileUidAdapter.decode(it) },
      cursor.getString(5)?.let { FormTemplateAdapter.pdfThumbnailUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      FormTemplateAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      FormTemplateAdapter.createdByAdapter.decode(cursor.getString(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getString(13)?.let { FormTemplateAdapter.folderUidAdapter.decode(it) },
      cursor.getBoolean(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getString(17)!!,
      FormTemplateAdapter.statusAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)?.let { FormTemplateAdapter.templateTypeAdapter.decode(it) },
      FormTemplateAdapter.updatedAtAdapter.decode(cursor.getString(20)!!),
      FormTemplateAdapter.updatedByAdapter.decode(cursor.getString(21)!!),
      cursor.getString(22)?.let { FormTemplateAdapter.userCreatedAtAdapter.decode(it) },
      cursor.getString(23)?.let { UserAdapter.autodeskIdAdapter.decode(it) },
      cursor.getLong(24)
    )
  }

  /**
   * Passes both arguments through unchanged and wraps the 25 values in GetWithPermissionsByUid by
   * position; the last value is the merged mask.
   */
  public fun getWithPermissionsByUid(userOxygenId: OxygenUid, formTemplateUid: FormTemplateUid):
      Query<GetWithPermissionsByUid> = getWithPermissionsByUid(userOxygenId, formTemplateUid) {
      uid, formLayoutUid, formNativeFormVersion, formNativeFormUid, pdfFileUid, pdfThumbnailUid,
      formsAreCollaborative, formsAreAssignable, formsRequireReviewState, formsAlwaysVisibleToViewers,
      createdAt, createdBy, formsDefaultAssigneeToCreator, folderUid, includeNotes, includeWeather,
      isComponent, name, status, templateType, updatedAt, updatedBy, userCreatedAt, autodeskId,
      permissions ->
    GetWithPermissionsByUid(
      uid,
      formLayoutUid,
      formNativeFormVersion,
      formNativeFormUid,
      pdfFileUid,
      pdfThumbnailUid,
      formsAreCollaborative,
      formsAreAssignable,
      formsRequireReviewState,
      formsAlwaysVisibleToViewers,
      createdAt,
      createdBy,
      formsDefaultAssigneeToCreator,
      folderUid,
      includeNotes,
      includeWeather,
      isComponent,
      name,
      status,
      templateType,
      updatedAt,
      updatedBy,
      userCreatedAt,
      autodeskId,
      permissions
    )
  }

  /**
   * Writes every column of template in one statement. With INSERT OR REPLACE, SQLite deletes any
   * existing row that clashes on a unique constraint and then inserts. An update therefore needs
   * the whole object: each field of template, stale or not, overwrites the stored column.
   */
  public fun upsert(template: FormTemplate) {
    // The 23 placeholders follow this INSERT's column list, which is ordered differently from the
    // SELECT lists the reads use. For example, bind index 1 here is name, while the reads take
    // name from cursor index 17.
    driver.execute(-859610064, """
    |INSERT OR REPLACE INTO FormTemplate (uid, name, templateType, folderUid, status, formLayoutUid, formNativeFormVersion, formNativeFormUid, pdfFileUid, pdfThumbnailUid, formsAreCollaborative, formsAreAssignable, formsRequireReviewState, formsAlwaysVisibleToViewers, formsDefaultAssigneeToCreator, includeNotes, includeWeather, isComponent, createdBy, createdAt, userCreatedAt, updatedBy, updatedAt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 23) {
      // The uid is encoded with the same uidAdapter used in the reads, so a written row can be
      // found again by getByUid.
      bindString(0, FormTemplateAdapter.uidAdapter.encode(template.uid))
      bindString(1, template.name)
      // A null templateType skips the adapter and binds SQL NULL. Every nullable column below uses
      // the same ?.let pattern.
      bindString(2, template.templateType?.let { FormTemplateAdapter.templateTypeAdapter.encode(it) })
      bindString(3, template.folderUid?.let { FormTemplateAdapter.folderUidAdapter.encode(it) })
      bindString(4, FormTemplateAdapter.statusAdapter.encode(template.status))
      bindString(5, template.formLayoutUid?.let { FormTemplateAdapter.formLayoutUidAdapter.encode(it)
          })
      bindString(6, template.formNativeFormVersion)
      bindString(7, template.formNativeFormUid?.let { FormTemplateAdapter.formNativeFormUidAdapter.encode(it)
          })
      bindString(8, template.pdfFileUid?.let { FormTemplateAdapter.pdfFileUidAdapter.encode(it) })
      bindString(9, template.pdfThumbnailUid?.let { FormTemplateAdapter.pdfThumbnailUidAdapter.encode(it)
          })
      // Flags are bound with bindBoolean, the counterpart of cursor.getBoolean in the mappers.
      // Indexes 10 to 17 here do not match the read indexes, which run 6 to 9, 12 and 14 to 16.
      bindBoolean(10, template.formsAreCollaborative)
      bindBoolean(11, template.formsAreAssignable)
      bindBoolean(12, template.formsRequireReviewState)
      bindBoolean(13, template.formsAlwaysVisibleToViewers)
      bindBoolean(14, template.formsDefaultAssigneeToCreator)
      bindBoolean(15, template.includeNotes)
      bindBoolean(16, template.includeWeather)
      bindBoolean(17, template.isComponent)
      // createdBy and createdAt are bound at 18 and 19 but read at 11 and 10. An index change must
      // be made separately on the write side and on the read side.
      bindString(18, FormTemplateAdapter.createdByAdapter.encode(template.createdBy))
      bindString(19, FormTemplateAdapter.createdAtAdapter.encode(template.createdAt))
      bindString(20, template.userCreatedAt?.let { FormTemplateAdapter.userCreatedAtAdapter.encode(it)
          })
      bindString(21, FormTemplateAdapter.updatedByAdapter.encode(template.updatedBy))
      bindString(22, FormTemplateAdapter.updatedAtAdapter.encode(template.updatedAt))
    }
    // After the write, FormTemplate listeners are notified; inside a transaction, SQLDelight holds
    // the notice until the transaction ends. The permission-based queries also list FormTemplate
    // among their tables, so they re-run as well.
    notifyQueries(-859610064) { emit ->
      emit("FormTemplate")
    }
  }

  /**
   * Deletes every row whose uid is in the collection. A repeated uid only adds a placeholder and
   * has no further effect. An empty collection deletes nothing.
   */
  public fun delete(uid: Collection<FormTemplateUid>) {
    // createArguments turns the size into a placeholder list; size 3 gives (?, ?, ?). Because the
    // SQL text varies with the size, a null identifier is passed to execute so the statement is
    // not cached under a fixed key.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM FormTemplate WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, FormTemplateAdapter.uidAdapter.encode(uid_) as kotlin.String)
          }
        }
    // Listeners are notified even when no row matched, so an empty delete still triggers re-runs.
    notifyQueries(-1356672852) { emit ->
      emit("FormTemplate")
    }
  }

  /**
   * Empties the table in one statement with no arguments, then notifies FormTemplate listeners so
   * every live query over the table re-runs.
   */
  public fun deleteAll() {
    driver.execute(-998612651, """DELETE FROM FormTemplate""", 0)
    notifyQueries(-998612651) { emit ->
      emit("FormTemplate")
    }
  }

  /**
   * Keeps userOxygenId on the query so that each re-run after a table change binds the same user.
   * The mapper converts one cursor row, and the inherited Query methods apply it across the
   * results.
   */
  inner class GetAllForUserQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on all six tables the SQL reads. Leaving one out would let a change there, such as
     * a new UserRole row, go unnoticed by a live query. The list must match removeListener.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", "User", "FormTemplatePermission", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * Names the same tables as addListener, so the listener is detached from all of them.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", "User", "FormTemplatePermission", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * The User join is not tied to the template row: it attaches the User row carrying the bound
     * id to every template, and Company, UserRole and Role hang off that user. Each role adds
     * another row, so for a user with 3 roles each grant appears 3 times until GROUP BY folds
     * them. Because the WHERE tests FormTemplatePermission columns, templates without a matching
     * grant are dropped even though the join is LEFT.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      return driver.executeQuery(-1366699736, """
      |SELECT FormTemplate.uid,
      |       formLayoutUid,
      |       formNativeFormVersion,
      |       formNativeFormUid,
      |       pdfFileUid,
      |       pdfThumbnailUid,
      |       formsAreCollaborative,
      |       formsAreAssignable,
      |       formsRequireReviewState,
      |       formsAlwaysVisibleToViewers,
      |       FormTemplate.createdAt,
      |       createdBy,
      |       formsDefaultAssigneeToCreator,
      |       folderUid,
      |       includeNotes,
      |       includeWeather,
      |       isComponent,
      |       FormTemplate.name,
      |       FormTemplate.status,
      |       templateType,
      |       FormTemplate.updatedAt,
      |       updatedBy,
      |       userCreatedAt,
      |       User.autodeskId,
      |       FormTemplatePermission.permissionsMask
      |FROM FormTemplate
      |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
      |-- Left join User to get company and uid
      |LEFT JOIN User ON User.autodeskId = ?
      |-- Left join Company to get company memberGroupId
      |LEFT JOIN  Company ON Company.uid = User.companyId
      |-- Left join UserRole to get use roles by uid
      |LEFT JOIN UserRole ON UserRole.userUid = User.uid
      |-- Left join Role to get role memberGroupId
      |LEFT JOIN Role ON Role.uid = UserRole.roleUid
      |WHERE FormTemplate.status = 'ACTIVE' AND
      |(
      | -- Permission granted by user
      | (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
      | OR
      |  -- Permission granted by company
      | (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
      | OR
      | -- Granted by role
      | (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
      | OR
      | -- Granted by group
      | (
      |     FormTemplatePermission.grantedByType = 'GROUP' AND
      |     (
      |         -- Granted by being a project user
      |         FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
      |         OR
      |         -- Granted by being a project admin
      |        (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
      |     )
      | )
      |)
      |GROUP BY FormTemplatePermission.permissionsMask, FormTemplate.uid
      |ORDER BY FormTemplate.name COLLATE NOCASE ASC
      """.trimMargin(), mapper, 2) {
        // Index 0 fills the User join condition and index 1 the USER grant comparison. Both take
        // the same encoded user id because a user grant compares grantedByUid directly to that id,
        // not to a joined column.
        bindString(0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        bindString(1, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
      }
    }

    /**
     * Names the source file and query. This is the text shown when the query object is printed,
     * for example in logs.
     */
    override fun toString(): String = "FormTemplate.sq:getAllForUser"
  }

  /**
   * Binds the user exactly as GetAllForUserQuery does. Its listener tables are the same six in a
   * different order, which makes no difference.
   */
  inner class GetAllCreateableFormTemplateForUserQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * On top of a matching grant, the grant's mask must have bit 1 or bit 8 set. Mask 9 passes
     * because 9 & 1 = 1; mask 6 fails because 6 & 1 = 0 and 6 & 8 = 0. A NULL mask makes both
     * tests NULL, so that grant row is dropped.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      return driver.executeQuery(1296240308, """
      |SELECT DISTINCT FormTemplate.uid,
      |    formLayoutUid,
      |    formNativeFormVersion,
      |    formNativeFormUid,
      |    pdfFileUid,
      |    pdfThumbnailUid,
      |    formsAreCollaborative,
      |    formsAreAssignable,
      |    formsRequireReviewState,
      |    formsAlwaysVisibleToViewers,
      |    FormTemplate.createdAt,
      |    createdBy,
      |    formsDefaultAssigneeToCreator,
      |    folderUid,
      |    includeNotes,
      |    includeWeather,
      |    isComponent,
      |    FormTemplate.name,
      |    FormTemplate.status,
      |    templateType,
      |    FormTemplate.updatedAt,
      |    updatedBy,
      |    userCreatedAt
      |FROM FormTemplate
      |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
      |-- Left join User to get company and uid
      |LEFT JOIN User ON User.autodeskId = ?
      |-- Left join Company to get company memberGroupId
      |LEFT JOIN  Company ON Company.uid = User.companyId
      |-- Left join UserRole to get use roles by uid
      |LEFT JOIN UserRole ON UserRole.userUid = User.uid
      |-- Left join Role to get role memberGroupId
      |LEFT JOIN Role ON Role.uid = UserRole.roleUid
      |WHERE FormTemplate.status = 'ACTIVE' AND
      |(
      | -- Permission granted by user
      | (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
      | OR
      |  -- Permission granted by company
      | (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
      | OR
      | -- Granted by role
      | (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
      | OR
      | -- Granted by group
      | (
      |     FormTemplatePermission.grantedByType = 'GROUP' AND
      |     (
      |         -- Granted by being a project user
      |         FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
      |         OR
      |         -- Granted by being a project admin
      |        (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
      |     )
      | )
      |)
      |AND
      |(
      |    -- can submit
      |    ((FormTemplatePermission.permissionsMask & 1) > 0)
      |    OR
      |    -- can manage
      |    ((FormTemplatePermission.permissionsMask & 8) > 0)
      |)
      |GROUP BY FormTemplate.uid, FormTemplatePermission.permissionsMask
      |ORDER BY FormTemplate.name COLLATE NOCASE ASC
      """.trimMargin(), mapper, 2) {
        // The same encoded id is bound twice, once for the User join and once for the USER grant,
        // in the order the placeholders appear in the text.
        bindString(0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        bindString(1, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
      }
    }

    override fun toString(): String = "FormTemplate.sq:getAllCreateableFormTemplateForUser"
  }

  /**
   * Unlike the other user-scoped queries, the WHERE has neither a status test nor a mask test. Any
   * matching grant, even one with mask 0, makes the uid viewable.
   */
  inner class GetAllViewableFormTemplateUidForUserQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * The project-user group grant matches for any bound id, even one with no User row. The admin
     * group grant needs User.projectAdmin = 1 and therefore a joined User row. Company and role
     * grants need the joined memberGroupId, so they match only when the user exists.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(362731181, """
    |SELECT FormTemplate.uid
    |FROM FormTemplate
    |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
    |-- Left join User to get company and uid
    |LEFT JOIN User ON User.autodeskId = ?
    |-- Left join Company to get company memberGroupId
    |LEFT JOIN  Company ON Company.uid = User.companyId
    |-- Left join UserRole to get use roles by uid
    |LEFT JOIN UserRole ON UserRole.userUid = User.uid
    |-- Left join Role to get role memberGroupId
    |LEFT JOIN Role ON Role.uid = UserRole.roleUid
    |WHERE
    |(
    | -- Permission granted by user
    | (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
    | OR
    |  -- Permission granted by company
    | (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
    | OR
    | -- Granted by role
    | (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
    | OR
    | -- Granted by group
    | (
    |     FormTemplatePermission.grantedByType = 'GROUP' AND
    |     (
    |         -- Granted by being a project user
    |         FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
    |         OR
    |         -- Granted by being a project admin
    |        (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
    |     )
    | )
    |)
    |GROUP BY FormTemplatePermission.permissionsMask, FormTemplate.uid
    """.trimMargin(), mapper, 2) {
      // Binds the user id for the join and for the USER grant, which are the only two
      // placeholders.
      bindString(0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
      bindString(1, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
    }

    override fun toString(): String = "FormTemplate.sq:getAllViewableFormTemplateUidForUser"
  }

  /**
   * Stores searchQuery next to the user, so a re-run triggered by a table change keeps the same
   * name filter.
   */
  inner class GetAllCreateableFormTemplateForUserForReferenceSelectionQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * The pattern is built inside SQL by '%' || ? || '%', so the caller passes the bare text;
     * "daily" becomes %daily%. The name test is combined with the grant and mask tests. DISTINCT
     * then folds rows of one template that differ only in the grouped mask.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      return driver.executeQuery(679844054, """
      |SELECT DISTINCT
      |    FormTemplate.uid,
      |    FormTemplate.name
      |FROM FormTemplate
      |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
      |-- Left join User to get company and uid
      |LEFT JOIN User ON User.autodeskId = ?
      |-- Left join Company to get company memberGroupId
      |LEFT JOIN  Company ON Company.uid = User.companyId
      |-- Left join UserRole to get use roles by uid
      |LEFT JOIN UserRole ON UserRole.userUid = User.uid
      |-- Left join Role to get role memberGroupId
      |LEFT JOIN Role ON Role.uid = UserRole.roleUid
      |WHERE FormTemplate.status = 'ACTIVE' AND
      |(
      | -- Permission granted by user
      | (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
      | OR
      |  -- Permission granted by company
      | (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
      | OR
      | -- Granted by role
      | (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
      | OR
      | -- Granted by group
      | (
      |     FormTemplatePermission.grantedByType = 'GROUP' AND
      |     (
      |         -- Granted by being a project user
      |         FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
      |         OR
      |         -- Granted by being a project admin
      |        (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
      |     )
      | )
      |)
      |AND
      |(
      |    -- can submit
      |    ((FormTemplatePermission.permissionsMask & 1) > 0)
      |    OR
      |    -- can manage
      |    ((FormTemplatePermission.permissionsMask & 8) > 0)
      |)
      |AND FormTemplate.name LIKE '%' || ? || '%'
      |GROUP BY FormTemplatePermission.permissionsMask, FormTemplate.uid
      |ORDER BY FormTemplate.name COLLATE NOCASE ASC
      """.trimMargin(), mapper, 3) {
        bindString(0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        bindString(1, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        // Index 2 holds the search text because it is the third placeholder in the SQL, after the
        // two user ids.
        bindString(2, searchQuery)
      }
    }

    override fun toString(): String =
        "FormTemplate.sq:getAllCreateableFormTemplateForUserForReferenceSelection"
  }

  /**
   * Holds only the user. The grant and mask rules match the other creatable queries, but its rows
   * carry createdBy, createdAt and templateType for filtering.
   */
  inner class GetAllCreateableFormTemplateAsFilterableQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * This SQL has neither DISTINCT nor ORDER BY, so the order is unspecified, and a template with
     * two differently masked grants appears twice.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      return driver.executeQuery(-1811146716, """
      |SELECT FormTemplate.uid,
      |    FormTemplate.name,
      |    FormTemplate.createdBy,
      |    FormTemplate.createdAt,
      |    FormTemplate.templateType
      |FROM FormTemplate
      |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
      |-- Left join User to get company and uid
      |LEFT JOIN User ON User.autodeskId = ?
      |-- Left join Company to get company memberGroupId
      |LEFT JOIN  Company ON Company.uid = User.companyId
      |-- Left join UserRole to get use roles by uid
      |LEFT JOIN UserRole ON UserRole.userUid = User.uid
      |-- Left join Role to get role memberGroupId
      |LEFT JOIN Role ON Role.uid = UserRole.roleUid
      |WHERE FormTemplate.status = 'ACTIVE' AND
      |(
      | -- Permission granted by user
      | (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
      | OR
      |  -- Permission granted by company
      | (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
      | OR
      | -- Granted by role
      | (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
      | OR
      | -- Granted by group
      | (
      |     FormTemplatePermission.grantedByType = 'GROUP' AND
      |     (
      |         -- Granted by being a project user
      |         FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
      |         OR
      |         -- Granted by being a project admin
      |        (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
      |     )
      | )
      |)
      |AND
      |(
      |    -- can submit
      |    ((FormTemplatePermission.permissionsMask & 1) > 0)
      |    OR
      |    -- can manage
      |    ((FormTemplatePermission.permissionsMask & 8) > 0)
      |)
      |GROUP BY FormTemplatePermission.permissionsMask, FormTemplate.uid
      """.trimMargin(), mapper, 2) {
        // Binds the user id twice, for the join and the USER grant, in text order.
        bindString(0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        bindString(1, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
      }
    }

    override fun toString(): String =
        "FormTemplate.sq:getAllCreateableFormTemplateAsFilterable"
  }

  /**
   * Keeps all four arguments for re-runs. A null formFolderUid selects templates that have no
   * folder rather than all templates.
   */
  inner class GetNamesByFormFolderUidAndTemplateStatusWithInstancesCountQuery<out T : Any>(
    public val statusesToCountFor: Collection<DbEnum<FormInstanceStatus>>,
    public val userOxygenId: OxygenUid,
    public val formFolderUid: FormFolderUid?,
    public val templateStatus: Collection<DbEnum<FormTemplateStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * FormInstance is listed alongside the six permission tables because the count subquery reads
     * it. New instances, or instances whose status changes, then refresh the counts.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", "FormInstance", "FormTemplatePermission", "User",
          "Company", "UserRole", "Role", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", "FormInstance", "FormTemplatePermission", "User",
          "Company", "UserRole", "Role", listener = listener)
    }

    /**
     * Both lists are expanded at run time, so the SQL text and placeholder count vary with their
     * sizes. That is why the identifier is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Two statuses give (?, ?). An empty list gives IN (), so every count is 0.
      val statusesToCountForIndexes = createArguments(count = statusesToCountFor.size)
      val templateStatusIndexes = createArguments(count = templateStatus.size)
      // Folder match example: with a null folder the text reads folderUid IS ?, and NULL matches
      // rows with no folder. With a value it reads folderUid = ?, and the ? IS NULL branch is
      // false. Templates are filtered by the templateStatus list rather than a fixed ACTIVE, and
      // an empty list returns nothing. Grouping by uid alone gives one row per template.
      // countInstances is a correlated subquery: a template with 4 instances, 3 of them in a
      // listed status, reports 3.
      return driver.executeQuery(null, """
      |SELECT FormTemplate.uid,
      |    FormTemplate.name,
      |    (SELECT COUNT(*) FROM (SELECT uid FROM FormInstance WHERE formTemplateUid = FormTemplate.uid AND status IN $statusesToCountForIndexes)) countInstances,
      |    (
      |         -- can submit
      |         ((FormTemplatePermission.permissionsMask & 1) > 0)
      |         OR
      |         -- can manage
      |         ((FormTemplatePermission.permissionsMask & 8) > 0)
      |     ) canCreate
      |FROM FormTemplate
      |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
      |-- Left join User to get company and uid
      |LEFT JOIN User ON User.autodeskId = ?
      |-- Left join Company to get company memberGroupId
      |LEFT JOIN  Company ON Company.uid = User.companyId
      |-- Left join UserRole to get use roles by uid
      |LEFT JOIN UserRole ON UserRole.userUid = User.uid
      |-- Left join Role to get role memberGroupId
      |LEFT JOIN Role ON Role.uid = UserRole.roleUid
      |WHERE (folderUid ${if (formFolderUid == null) "IS" else "="} ? OR (folderUid IS NULL AND ? IS NULL))
      |AND FormTemplate.status IN $templateStatusIndexes
      |AND
      |(
      | -- Permission granted by user
      | (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
      | OR
      |  -- Permission granted by company
      | (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
      | OR
      | -- Granted by role
      | (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
      | OR
      | -- Granted by group
      | (
      |     FormTemplatePermission.grantedByType = 'GROUP' AND
      |     (
      |         -- Granted by being a project user
      |         FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
      |         OR
      |         -- Granted by being a project admin
      |        (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
      |     )
      | )
      |)
      |GROUP BY FormTemplate.uid
      |ORDER BY FormTemplate.name COLLATE NOCASE ASC
      """.trimMargin(), mapper, statusesToCountFor.size + 4 + templateStatus.size) {
        // Instance statuses take indexes 0 to n-1 because their IN list, inside the count
        // subquery, holds the first placeholders in the text.
        statusesToCountFor.forEachIndexed { index, statusesToCountFor_ ->
          bindString(index, FormInstanceAdapter.statusAdapter.encode(statusesToCountFor_) as
              kotlin.String)
        }
        // Index n is the User join, the next placeholder after the status list.
        bindString(statusesToCountFor.size + 0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        // Indexes n+1 and n+2 both carry the folder, for the two folder placeholders. With a null
        // folder both bind NULL, so folderUid IS NULL and NULL IS NULL hold. With n = 2 these are
        // indexes 3 and 4.
        bindString(statusesToCountFor.size + 1, formFolderUid?.let {
          FormTemplateAdapter.folderUidAdapter.encode(it) as kotlin.String
        })
        bindString(statusesToCountFor.size + 2, formFolderUid?.let {
          FormTemplateAdapter.folderUidAdapter.encode(it) as kotlin.String
        })
        // Template statuses start at n+3. With n = 2 and one template status, that status goes to
        // index 5.
        templateStatus.forEachIndexed { index, templateStatus_ ->
          bindString(statusesToCountFor.size + 3 + index,
              FormTemplateAdapter.statusAdapter.encode(templateStatus_) as kotlin.String)
        }
        // The last placeholder is the USER grant, at n+3+m. With n = 2 and m = 1 that is index 6,
        // and the declared total of 2 + 4 + 1 = 7 covers indexes 0 to 6.
        bindString(statusesToCountFor.size + 3 + templateStatus.size,
            UserAdapter.autodeskIdAdapter.encode(userOxygenId))
      }
    }

    override fun toString(): String =
        "FormTemplate.sq:getNamesByFormFolderUidAndTemplateStatusWithInstancesCount"
  }

  /**
   * Stores the user and search text for re-runs, and listens on the same six tables as the other
   * permission queries.
   */
  inner class SearchAllCreateableFormTemplateAsFilterableQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * Matches GetAllCreateableFormTemplateAsFilterableQuery plus a LIKE name test. It has no ORDER
     * BY, so callers sort the results if they need an order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      return driver.executeQuery(-2052189200, """
      |SELECT FormTemplate.uid,
      |    FormTemplate.name,
      |    FormTemplate.createdBy,
      |    FormTemplate.createdAt,
      |    FormTemplate.templateType
      |FROM FormTemplate
      |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
      |-- Left join User to get company and uid
      |LEFT JOIN User ON User.autodeskId = ?
      |-- Left join Company to get company memberGroupId
      |LEFT JOIN  Company ON Company.uid = User.companyId
      |-- Left join UserRole to get use roles by uid
      |LEFT JOIN UserRole ON UserRole.userUid = User.uid
      |-- Left join Role to get role memberGroupId
      |LEFT JOIN Role ON Role.uid = UserRole.roleUid
      |WHERE FormTemplate.status = 'ACTIVE' AND
      |(
      | -- Permission granted by user
      | (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
      | OR
      |  -- Permission granted by company
      | (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
      | OR
      | -- Granted by role
      | (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
      | OR
      | -- Granted by group
      | (
      |     FormTemplatePermission.grantedByType = 'GROUP' AND
      |     (
      |         -- Granted by being a project user
      |         FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
      |         OR
      |         -- Granted by being a project admin
      |        (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
      |     )
      | )
      |)
      |AND
      |(
      |    -- can submit
      |    ((FormTemplatePermission.permissionsMask & 1) > 0)
      |    OR
      |    -- can manage
      |    ((FormTemplatePermission.permissionsMask & 8) > 0)
      |)
      |AND
      |(
      |    FormTemplate.name LIKE '%' || ? || '%'
      |)
      |GROUP BY FormTemplatePermission.permissionsMask, FormTemplate.uid
      """.trimMargin(), mapper, 3) {
        bindString(0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        bindString(1, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        // The search text is bound last because its placeholder comes after both user
        // placeholders.
        bindString(2, searchQuery)
      }
    }

    override fun toString(): String =
        "FormTemplate.sq:searchAllCreateableFormTemplateAsFilterable"
  }

  /**
   * Stores the exclusion list and the limit together with the user, so a re-run reproduces the
   * same page of results.
   */
  inner class GetAllCreateAbleFormTemplateNamesForUserLimitedQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    public val listExcludeFormTemplateUid: Collection<FormTemplateUid>,
    public val limit: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * Placeholder example: with 2 excluded uids, index 0 is the User join, 1 and 2 are the
     * exclusions, 3 is the USER grant and 4 is the limit, making 2 + 3 = 5 in total. DISTINCT on
     * uid, name and templateType folds rows that differ only by mask, and LIMIT applies to the
     * folded rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val listExcludeFormTemplateUidIndexes = createArguments(count =
          listExcludeFormTemplateUid.size)
      return driver.executeQuery(null, """
      |SELECT DISTINCT
      |    FormTemplate.uid,
      |    FormTemplate.name,
      |    FormTemplate.templateType
      |FROM FormTemplate
      |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
      |-- Left join User to get company and uid
      |LEFT JOIN User ON User.autodeskId = ?
      |-- Left join Company to get company memberGroupId
      |LEFT JOIN  Company ON Company.uid = User.companyId
      |-- Left join UserRole to get use roles by uid
      |LEFT JOIN UserRole ON UserRole.userUid = User.uid
      |-- Left join Role to get role memberGroupId
      |LEFT JOIN Role ON Role.uid = UserRole.roleUid
      |WHERE FormTemplate.uid NOT IN $listExcludeFormTemplateUidIndexes AND
      |(
      | -- Permission granted by user
      | (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
      | OR
      |  -- Permission granted by company
      | (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
      | OR
      | -- Granted by role
      | (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
      | OR
      | -- Granted by group
      | (
      |     FormTemplatePermission.grantedByType = 'GROUP' AND
      |     (
      |         -- Granted by being a project user
      |         FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
      |         OR
      |         -- Granted by being a project admin
      |        (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
      |     )
      | )
      |)
      |AND
      |(
      |    -- can submit
      |    ((FormTemplatePermission.permissionsMask & 1) > 0)
      |    OR
      |    -- can manage
      |    ((FormTemplatePermission.permissionsMask & 8) > 0)
      |)
      |GROUP BY FormTemplatePermission.permissionsMask, FormTemplate.uid
      |ORDER BY FormTemplate.name
      |LIMIT ?
      """.trimMargin(), mapper, listExcludeFormTemplateUid.size + 3) {
        bindString(0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        // Exclusions start at index 1 because the User join placeholder comes before the NOT IN
        // list in the text.
        listExcludeFormTemplateUid.forEachIndexed { index, listExcludeFormTemplateUid_ ->
          bindString(index + 1, FormTemplateAdapter.uidAdapter.encode(listExcludeFormTemplateUid_) as
              kotlin.String)
        }
        bindString(listExcludeFormTemplateUid.size + 1,
            UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        // The limit is bound as a Long in the final slot, matching LIMIT ? at the end of the SQL.
        bindLong(listExcludeFormTemplateUid.size + 2, limit)
      }
    }

    override fun toString(): String =
        "FormTemplate.sq:getAllCreateAbleFormTemplateNamesForUserLimited"
  }

  /**
   * Listens on FormTemplate only, because the SQL reads no other table. Permission changes
   * therefore do not re-run it.
   */
  inner class GetByUidQuery<out T : Any>(
    public val uid: FormTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1257209468, """
    |SELECT uid,
    |       formLayoutUid,
    |       formNativeFormVersion,
    |       formNativeFormUid,
    |       pdfFileUid,
    |       pdfThumbnailUid,
    |       formsAreCollaborative,
    |       formsAreAssignable,
    |       formsRequireReviewState,
    |       formsAlwaysVisibleToViewers,
    |       createdAt,
    |       createdBy,
    |       formsDefaultAssigneeToCreator,
    |       folderUid,
    |       includeNotes,
    |       includeWeather,
    |       isComponent,
    |       name,
    |       status,
    |       templateType,
    |       updatedAt,
    |       updatedBy,
    |       userCreatedAt
    |FROM FormTemplate WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      // The single placeholder is the encoded uid, using the same adapter as upsert, so lookups
      // match the stored form.
      bindString(0, FormTemplateAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "FormTemplate.sq:getByUid"
  }

  inner class GetFormTemplatesByFormTemplateUidsQuery<out T : Any>(
    public val uid: Collection<FormTemplateUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", listener = listener)
    }

    /**
     * Unlike getByUid, the placeholder count depends on the collection size, so the identifier
     * passed to executeQuery is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidIndexes = createArguments(count = uid.size)
      return driver.executeQuery(null, """
      |SELECT uid,
      |       formLayoutUid,
      |       formNativeFormVersion,
      |       formNativeFormUid,
      |       pdfFileUid,
      |       pdfThumbnailUid,
      |       formsAreCollaborative,
      |       formsAreAssignable,
      |       formsRequireReviewState,
      |       formsAlwaysVisibleToViewers,
      |       createdAt,
      |       createdBy,
      |       formsDefaultAssigneeToCreator,
      |       folderUid,
      |       includeNotes,
      |       includeWeather,
      |       isComponent,
      |       name,
      |       status,
      |       templateType,
      |       updatedAt,
      |       updatedBy,
      |       userCreatedAt
      |FROM FormTemplate WHERE uid IN $uidIndexes
      """.trimMargin(), mapper, uid.size) {
        // Each uid fills the slot at its position in the collection, from 0 to size-1, matching
        // the order of the placeholders createArguments produced.
        uid.forEachIndexed { index, uid_ ->
          bindString(index, FormTemplateAdapter.uidAdapter.encode(uid_) as kotlin.String)
        }
      }
    }

    override fun toString(): String = "FormTemplate.sq:getFormTemplatesByFormTemplateUids"
  }

  inner class GetTemplateStatusByUidQuery<out T : Any>(
    public val uid: FormTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", listener = listener)
    }

    /**
     * Selects only uid and status. The mapper relies on status being non-null and decodes it with
     * statusAdapter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(21685400, """SELECT uid, status FROM FormTemplate WHERE uid = ?""",
        mapper, 1) {
      bindString(0, FormTemplateAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "FormTemplate.sq:getTemplateStatusByUid"
  }

  /**
   * Looks up one template together with the user's combined permission bits. Grouping by uid
   * gives a single row when a grant matches, and no row otherwise.
   */
  inner class GetWithPermissionsByUidQuery<out T : Any>(
    public val userOxygenId: OxygenUid,
    public val formTemplateUid: FormTemplateUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the same six tables as GetAllForUserQuery, so a grant, membership or role change
     * re-reads the merged permissions.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("FormTemplate", "User", "FormTemplatePermission", "Company", "UserRole",
          "Role", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormTemplate", "User", "FormTemplatePermission", "Company", "UserRole",
          "Role", listener = listener)
    }

    /**
     * The sum of MAX(mask & bit) for bits 1, 2, 4 and 8 gives the union of bits across all
     * matching grant rows. With masks 1 and 6: MAX of & 1 is 1, & 2 is 2, & 4 is 4 and & 8 is 0,
     * so the total is 7. The sum is NULL if every matched mask is NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      return driver.executeQuery(396228304, """
      |SELECT FormTemplate.uid,
      |       formLayoutUid,
      |       formNativeFormVersion,
      |       formNativeFormUid,
      |       pdfFileUid,
      |       pdfThumbnailUid,
      |       formsAreCollaborative,
      |       formsAreAssignable,
      |       formsRequireReviewState,
      |       formsAlwaysVisibleToViewers,
      |       FormTemplate.createdAt,
      |       createdBy,
      |       formsDefaultAssigneeToCreator,
      |       folderUid,
      |       includeNotes,
      |       includeWeather,
      |       isComponent,
      |       FormTemplate.name,
      |       FormTemplate.status,
      |       templateType,
      |       FormTemplate.updatedAt,
      |       updatedBy,
      |       userCreatedAt,
      |       User.autodeskId,
      |${"\t"}   MAX(FormTemplatePermission.permissionsMask & 1) + MAX(FormTemplatePermission.permissionsMask & 2) + MAX(FormTemplatePermission.permissionsMask & 4) + MAX(FormTemplatePermission.permissionsMask & 8) AS Permissions
      |FROM FormTemplate
      |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
      |-- Left join User to get company and uid
      |LEFT JOIN User ON User.autodeskId = ?
      |-- Left join Company to get company memberGroupId
      |LEFT JOIN  Company ON Company.uid = User.companyId
      |-- Left join UserRole to get use roles by uid
      |LEFT JOIN UserRole ON UserRole.userUid = User.uid
      |-- Left join Role to get role memberGroupId
      |LEFT JOIN Role ON Role.uid = UserRole.roleUid
      |WHERE FormTemplate.uid = ?
      |AND (
      |    -- Permission granted by user
      |    (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
      |    OR
      |    -- Permission granted by company
      |    (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
      |    OR
      |    -- Granted by role
      |    (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
      |    OR
      |    -- Granted by group
      |    (
      |        FormTemplatePermission.grantedByType = 'GROUP' AND
      |        (
      |            -- Granted by being a project user
      |            FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
      |            OR
      |            -- Granted by being a project admin
      |            (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
      |        )
      |    )
      |)
      |GROUP BY FormTemplate.uid
      """.trimMargin(), mapper, 3) {
        // Index 0 is the User join. It comes before the template uid because the join placeholder
        // appears first in the text.
        bindString(0, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
        // Index 1 restricts the result to this template, at the start of the WHERE clause.
        bindString(1, FormTemplateAdapter.uidAdapter.encode(formTemplateUid))
        // Index 2 repeats the user id for the USER grant comparison, which is the last
        // placeholder.
        bindString(2, UserAdapter.autodeskIdAdapter.encode(userOxygenId))
      }
    }

    override fun toString(): String = "FormTemplate.sq:getWithPermissionsByUid"
  }
}
