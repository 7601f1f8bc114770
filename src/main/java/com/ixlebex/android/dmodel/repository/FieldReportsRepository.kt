/*
 * Keeps form instances, form types and their references in step between the local database and the
 * push queue, and works out what the current user may do with each type. Every creation path (new,
 * from a type, or copied) runs through the private createAndSaveInstance, which stamps identity
 * fields, copies form values and sections, then calls save. save writes the entity on a background
 * thread and queues either a partial field push or a full instance push. Permission checks share
 * one cached snapshot of the current user's group memberships, built in init, while PDF opening,
 * finishing and thumbnails each take one of two paths chosen by project mode and a feature flag.
 */
package com.ixlebex.android.dmodel.repository

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import androidx.annotation.VisibleForTesting
import androidx.sqlite.db.SimpleSQLiteQuery

import com.evrinex.analyticslib.AssetManager
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.controllers.PdfOpenRequest
import com.ixlebex.android.controllers.PdfOpenResponse
import com.ixlebex.android.core.forms.Status as PGStatus
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.Role
import com.ixlebex.android.dmodel.dao.BaseDao
import com.ixlebex.android.dmodel.dao.PersistentGroupMembershipDao
import com.ixlebex.android.dmodel.dao.ProjectUserOrGroupDao
import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.CopyPasteAnnotationIntrospector
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.executeNetworkRequest
import com.ixlebex.android.extensions.toEntity
import com.ixlebex.android.extensions.toFieldReportInstanceJson
import com.ixlebex.android.fieldreports.FieldReportPdfRepository
import com.ixlebex.android.fieldreports.FieldReportsReferenceRepository
import com.ixlebex.android.fieldreports.FormTypeWithPermissions
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceDaoHelper
import com.ixlebex.android.fieldreports.instance.FieldReportInstancePushValues
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.fieldreports.pgf.SchemaReferences
import com.ixlebex.android.fieldreports.references.missingdata.AssetListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.IssueListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.PhotoListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.SnapshotListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.TaskListAndMissingCount
import com.ixlebex.android.fieldreports.types.TypesListViewModel
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportInstanceJson
import com.ixlebex.android.io.json.fieldreports.FieldReportPgFormJson
import com.ixlebex.android.io.json.fieldreports.pgf.FormElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson
import com.ixlebex.android.io.json.fieldreports.pgf.SectionElementJson
import com.ixlebex.android.io.json.fieldreports.sectionassignees.SectionAssigneeJson
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.android.parsers.json.fieldreports.toEntity
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.daos.FieldReportTypeDao
import com.ixlebex.android.room.daos.FormsPlaceholderDao
import com.ixlebex.android.room.daos.ProjectUserDao
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportPdfEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.partials.FieldReportInstanceAll
import com.ixlebex.android.room.partials.FieldReportInstanceRecentlyUsed
import com.ixlebex.android.room.partials.FormIdentifierData
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.singleList
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFileRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormFileModel
import com.ixlebex.pgfoundation.forms.models.FormSectionAssignee
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import timber.log.Timber
import javax.inject.Inject

/**
 * The injected dependencies are the network service, the reference and section repositories, the
 * flags and the PDF and binary helpers. DAOs, preferences and user ids are pulled from the
 * application object during construction, so its user and database components must already exist
 * when this class is built.
 */
@Suppress("TooManyFunctions")
class FieldReportsRepository @Inject constructor(
    @param:AppContext internal val context: Context,
    private val projectMode: ProjectMode,
    private val apiService: CacahueteService,
    private val fieldReportInstanceDaoHelper: FieldReportInstanceDaoHelper,
    private val fieldReportsReferenceRepository: FieldReportsReferenceRepository,
    private val formSectionRepository: FormSectionRepository,
    private val projectFeatureFlags: ProjectFlags,
    private val formFileRepository: FormFileRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val resourceFetcher: ResourceFetcher,
    private val fieldReportAnalytics: FieldReportAnalytics
) {

    /**
     * Looked up once from the context. The user id, Oxygen uid and preferences below are read from
     * it at construction and keep those values for this object's lifetime. Several methods instead
     * re-read preferences.currentUserId each time they are called.
     */
    private val app: IxleBexApp = IxleBexApp.getApp(context)
    /**
     * Taken from the user component and used only by getTypeWithPermissions. Every other method
     * takes the current user from preferences instead.
     */
    private val userUid: String = app.userComponent.userId.uidString
    private val userOxygenUid: OxygenUid = app.userComponent.getOxygenUid.invoke()
    private val preferences: Preferences = app.preferences

    /**
     * This repository's own PgfRepository, used to build empty form copies, look up form values
     * and copy values between forms.
     */
    private val pgfRepository: PgfRepository = PgfRepository(app)
    /**
     * Every permission check below goes through this instance, passing a type together with a
     * membership list.
     */
    internal val permissionManager: PGPermissionManager = PGPermissionManager.getInstance(context)
    /**
     * Assigned in init, together with the DAOs, from the application database.
     */
    internal val fieldReportPdfRepository: FieldReportPdfRepository
    internal val fieldReportTypeDao: FieldReportTypeDao

    companion object {
        /**
         * Milliseconds; fetchFieldReport passes it to delay before every server request.
         */
        private const val POLLING_BUFFER: Long = 3000

        /**
         * Works on a copy of the shared JSON mapper, so swapping in
         * CopyPasteAnnotationIntrospector changes only this mapper and not the one JsonHelper
         * hands to other callers.
         */
        private val copyPasteMapper = JsonHelper.getMapper().copy().apply {
            setAnnotationIntrospector(CopyPasteAnnotationIntrospector())
        }
    }

    private val userOrGroupDao: ProjectUserOrGroupDao
    private val groupMembershipDao: PersistentGroupMembershipDao
    private val rolesDao: BaseDao<Role>
    private val fieldReportInstanceDao: FieldReportInstanceDao
    private val projectUserDao: ProjectUserDao
    private val formsPlaceholderDao: FormsPlaceholderDao

    /**
     * Built once in init. getCurrentUserGroupMemberships explains why it emits a single cached
     * snapshot.
     */
    private val currentUserGroupMemberships: Flowable<List<PersistentGroupMembership>>

    /**
     * The order matters. currentUserGroupMemberships is built last because
     * getCurrentUserGroupMemberships reads groupMembershipDao and preferences. Moving that line
     * above the DAO assignments would make it read a field that is not yet assigned at run time.
     */
    init {
        val daoFactory = app.daoFactory
        fieldReportPdfRepository = FieldReportPdfRepository(app.pgDatabase.fieldReportPdfDao, daoFactory.pushItemDao)
        fieldReportTypeDao = app.pgDatabase.fieldReportTypeDao
        userOrGroupDao = daoFactory.projectUserOrGroupDao
        groupMembershipDao = daoFactory.groupMembershipDao
        rolesDao = daoFactory.rolesDao

        fieldReportInstanceDao = app.pgDatabase.fieldReportInstanceDao
        projectUserDao = app.pgDatabase.projectUserDao
        formsPlaceholderDao = app.pgDatabase.formsPlaceholderDao

        currentUserGroupMemberships = getCurrentUserGroupMemberships()
    }

    /**
     * Spreads the uid list into the DAO's vararg lookup and returns the DAO's stream unchanged;
     * userOrGroups below does the same for user-or-group uids.
     */
    fun roles(roleUids: List<String>): Flowable<List<Role>> {
        roleUids.toTypedArray().let {
            return rolesDao.fetchListByUids(*it)
        }
    }

    fun userOrGroups(uids: List<String>): Flowable<List<ProjectUserOrGroup>> {
        uids.toTypedArray().let {
            return userOrGroupDao.fetchListByUserOrGroupUids(*it)
        }
    }

    /**
     * True only when all three conditions hold: BUILD mode, section assignment on and section
     * reassignment on. Any other mode, or either flag off, disables reassignment even if the other
     * flag is on.
     */
    fun isSectionReassignmentEnabled(): Boolean {
        return (
            projectMode == ProjectMode.BUILD &&
                projectFeatureFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT) &&
                projectFeatureFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_REASSIGNMENT)
            )
    }

    /**
     * combineLatest emits nothing until both the type row and the membership list have emitted
     * once, then rebuilds all four permissions whenever either side emits. Unlike the cached
     * currentUserGroupMemberships, this membership stream is a new query for userUid and is not
     * cut to one item.
     */
    fun getTypeWithPermissions(typeEntityUid: String): Flowable<FormTypeWithPermissions> {
        val typeFlowable = fieldReportTypeDao.fetchFieldReportTypeByUid(typeEntityUid)
        val membershipFlowable = groupMembershipDao.fetchByUserUid(userUid)

        return Flowable.combineLatest(
            typeFlowable,
            membershipFlowable,
            BiFunction<FieldReportTypeEntity, List<PersistentGroupMembership>, FormTypeWithPermissions> { type, memberships ->
                FormTypeWithPermissions(
                    type,
                    FormTypePermissions(
                        canSubmit = permissionManager.canSubmitReports(type, memberships),
                        canApprove = permissionManager.canApproveReports(type, memberships),
                        canReview = permissionManager.canReviewReports(type, memberships),
                        canManage = permissionManager.canManageReports(type, memberships)
                    )
                )
            }
        )
    }

    /**
     * With no current user id (null or empty), the stream is one empty list, so every permission
     * check sees no memberships. Otherwise take(1) keeps only the first list from the DAO,
     * replay(1) caches it and autoConnect(1) starts the query when the first subscriber arrives.
     * Later subscribers, blockingFirst callers included, get that same list, and this object never
     * sees membership changes after it.
     */
    private fun getCurrentUserGroupMemberships(): Flowable<List<PersistentGroupMembership>> {
        val currentUserUID = preferences.currentUserId

        return if (TextUtils.isEmpty(currentUserUID)) {
            Flowable.just(arrayListOf())
        } else {
            groupMembershipDao.fetchByUserUid(currentUserUID!!)
                .take(1)
                .replay(1)
                .autoConnect(1)
        }
    }

    /**
     * Returns the cached stream itself, so all callers share its single query.
     */
    fun currentUserGroupMemberships() = currentUserGroupMemberships

    /**
     * Makes a new draft from an existing instance. Submission, reopen and assignee fields are
     * cleared, the title becomes the localized copied-from text with the original report date, and
     * the form body becomes an empty copy of the original structure. The original values come back
     * through originalPgfValues, which createAndSaveInstance copies because this path always
     * passes isCopied as true.
     */
    fun copyAndSaveInstanceV2(
        original: FieldReportInstanceEntity,
        originalPgfJson: PgfJson?,
        originalPgfValues: PgfValues?,
        projectUid: String,
        signatureSchemas: Set<String>? = null,
        schemasWithReferences: List<SchemaReferences>?
    ): FieldReportInstanceEntity {
        Timber.v("Copying instance %s", original.uid)
        val copiedWireData = original.toFieldReportInstanceJson().apply {
            lastSubmitterSignature = null
            lastReopenedBy = null
            lastSubmittedBy = null
            lastSubmittedAt = null
            // The original report date is converted from UTC millis to a local date for display; a
            // null report date reaches toDisplayString as null.
            title = context.getString(R.string.field_reports_copied_from,
                    LocalDateUtils.toDisplayString(original.reportDate?.utcMillisToLocalDate()))

            assigneeUid = null
            // Without an original form structure, the wire data keeps whatever pgFormFileJson
            // toFieldReportInstanceJson produced.
            if (originalPgfJson != null) {
                val emptyPgf = pgfRepository.createEmptyCopy(originalPgfJson)
                pgFormFileJson = FieldReportPgFormJson(emptyPgf)
            }
        }

        val operationDescription = context.resources.getString(R.string.forms_op_new_form, original.templateTypeName)
        // hasPdf and hasWeather are nullable on the entity, and == true turns null into false.
        // originalPgfJson?.formUid becomes originalFormUid, which is what lets save copy section
        // assignees from the original form.
        return createAndSaveInstance(
                projectUid,
                copiedWireData,
                original.uid,
                original.hasPdf == true,
                originalPgfValues,
                original.hasWeather == true,
                operationDescription,
                true,
                signatureSchemas,
                schemasWithReferences,
                originalPgfJson?.formUid
        )
    }

    /**
     * Returns null without parsing when the stored pgForm text is null or empty. Otherwise it
     * converts the entity back to wire JSON and returns its form body, which can itself be null.
     */
    fun getPgForm(entity: FieldReportInstanceEntity) =
            if (TextUtils.isEmpty(entity.pgForm)) {
                null
            } else {
                entity.toFieldReportInstanceJson().pgFormFileJson?.pgfJson
            }

    /**
     * Looks values up by the form's uid and version together.
     */
    fun getPgFormValues(pgfJson: PgfJson) =
            pgfRepository.formValues(pgfJson.formUid, pgfJson.version)

    /**
     * Creates and saves a new instance for every type row the stream emits, so a subscription that
     * stays open can create more than one. singleCreateAndSaveInstance takes only the first row
     * and errors if the stream ends without one.
     */
    fun createAndSaveInstance(typeUid: String) =
        fieldReportTypeFlowable(typeUid).map { createAndSaveInstance(it) }

    fun singleCreateAndSaveInstance(typeUid: String) =
        fieldReportTypeFlowable(typeUid).firstOrError().map { createAndSaveInstance(it) }

    /**
     * Builds wire data for a brand-new instance of the type. When the type has a serialized
     * template, the template is parsed, an empty copy becomes the form body and PgfValues are read
     * from it. createAndSaveInstance copies those values only when isCopied is true, which here
     * follows hasDraftAssignee. fieldReportType.projectUid must not be null, or the !! below
     * throws before anything is saved.
     */
    fun createAndSaveInstance(fieldReportType: FieldReportTypeEntity, locationUid: String? = null): FieldReportInstanceEntity {
        Timber.v("Creating new instance for type %s", fieldReportType.uid)

        val newInstanceData = FieldReportInstanceJson().apply {
            templateTypeUid = fieldReportType.uid
            templateTypeName = fieldReportType.name
            description = ""

            // The creator becomes the default assignee only in BUILD mode when the type asks for
            // it, or in IXLEBEX mode when the type has a draft assignee. In every other case the
            // instance is unassigned.
            assigneeUid = if (projectMode == ProjectMode.BUILD && fieldReportType.defaultFormAssigneeToCreator) {
                IxleBexApp.getApp(context).preferences.currentUserId
            } else if (projectMode == ProjectMode.IXLEBEX && fieldReportType.hasDraftAssignee) {
                IxleBexApp.getApp(context).preferences.currentUserId
            } else {
                null
            }

            // A location given by the caller replaces the new JSON's locationId; null leaves it as
            // it is.
            locationUid?.let {
                locationId = it
            }
        }

        var emptyPgfData: PgfValues? = null
        if (!TextUtils.isEmpty(fieldReportType.serializedPgfTemplate)) {
            val templatePgf = JsonHelper.getMapper().readValue(fieldReportType.serializedPgfTemplate, PgfJson::class.java)
            val emptyPgf = pgfRepository.createEmptyCopy(templatePgf)
            newInstanceData.pgFormFileJson = FieldReportPgFormJson(emptyPgf)
            // Falls back to the new JSON's projectUid when the type has none.
            emptyPgfData = PgfValues.fromPgf(fieldReportType.projectUid ?: newInstanceData.projectUid, templatePgf)
        }

        val operationDescription = context.resources.getString(R.string.forms_op_new_form, fieldReportType.name)

        // The type's own uid goes where the copy path passes the original instance uid, so the PDF
        // lookup and reference copying in createAndSaveInstance are keyed by this type uid. A null
        // hasPdf or hasWeather counts as false.
        return createAndSaveInstance(
                fieldReportType.projectUid!!,
                newInstanceData,
                fieldReportType.uid,
                fieldReportType.hasPdf ?: false,
                emptyPgfData,
                fieldReportType.hasWeather ?: false,
                operationDescription,
                isCopied = fieldReportType.hasDraftAssignee
        )
    }

    /**
     * Switches to a new type query each time the membership snapshot emits, which with the cached
     * stream is once. CreatableFieldReportTypesQuery receives the folder, this repository and the
     * project.
     */
    fun creatableTypes(projectUid: String, folderUid: Optional<String>): Flowable<List<FieldReportTypeEntity>> =
            currentUserGroupMemberships.switchMap(creatableTypesMapper(folderUid, this, projectUid)::invoke)

    /**
     * A null folder gives one empty list without touching the database. An absent Optional queries
     * the whole project, while a present one narrows the query to that folder's uid. The matching
     * active types then go through ViewableFieldReportTypesFilter with the membership list.
     */
    fun viewableTypes(projectUid: String, folder: Optional<TypesListViewModel.FolderInformation>?): Flowable<List<FieldReportTypeEntity>> {
        return if (folder == null) {
            Flowable.just(emptyList())
        } else {
            currentUserGroupMemberships.switchMap { memberships ->
                fieldReportTypeDao.fetchActiveByProjectOrProjectAndFolder(
                        SimpleSQLiteQuery(
                                getActiveFieldReportTypeQuery(
                                        projectUid,
                                        if (folder.isPresent) folder.get().uid else null)
                        )
                ).map(viewableTypesFilter(this, memberships))
            }
        }
    }

    /**
     * Runs the same query as viewableTypes but takes the folder uid directly and has no null case,
     * so it always reaches the database; results go through the V2 filter.
     */
    fun viewableTypesV2(projectUid: String, folderUid: Optional<String>): Flowable<List<FieldReportTypeEntity>> {
        return currentUserGroupMemberships.switchMap { memberships ->
            fieldReportTypeDao.fetchActiveByProjectOrProjectAndFolder(
                    SimpleSQLiteQuery(
                            getActiveFieldReportTypeQuery(
                                    projectUid,
                                    if (folderUid.isPresent) folderUid.get() else null)
                    )
            ).map(viewableTypesV2Filter(this, memberships))
        }
    }

    /**
     * Blocks the calling thread until the membership snapshot is available. The first call runs
     * the database query, and later calls get the replayed list at once.
     */
    fun canCreateAndEditInstances(reportType: FieldReportTypeEntity) =
            permissionManager.canSubmitReports(
                reportType,
                currentUserGroupMemberships.blockingFirst()
            )

    /**
     * Viewing is allowed to anyone who may submit or review; approve and manage rights are not
     * consulted here. It blocks the calling thread in the same way as canCreateAndEditInstances.
     */
    fun canViewReports(reportType: FieldReportTypeEntity): Boolean {
        val memberships = currentUserGroupMemberships.blockingFirst()
        return permissionManager.canSubmitReports(reportType, memberships) ||
                permissionManager.canReviewReports(reportType, memberships)
    }

    fun fieldReportTypeFlowable(typeUid: String): Flowable<FieldReportTypeEntity> =
            fieldReportTypeDao.fetchFieldReportTypeByUid(typeUid)

    fun singleUser(uid: String): Flowable<ProjectUserOrGroup> =
            userOrGroupDao.fetchByUserOrGroupUid(uid)

    /**
     * Resolves the role uids to project users, then loads the user-or-group rows for those users'
     * uids. switchMap drops the previous lookup whenever the project-user list emits again.
     */
    fun usersFromRoleUids(roleUids: List<String>, projectUid: String): Flowable<List<ProjectUserOrGroup>> {
        return projectUserDao.fetchByProjectUidAndRoleUids(projectUid, roleUids)
                .switchMap { pgUsers ->
                    val userUids = pgUsers.map { u -> u.uid }
                    userOrGroupDao.fetchListByUserOrGroupUids(*userUids.toTypedArray())
                }
    }

    /**
     * This method and projectUserCountFromRoleUids run the same role query as usersFromRoleUids.
     * Instead of loading user rows, they map the list through UserUidsExtractor or
     * ProjectUserCounter.
     */
    fun usersUidsFromRoleUids(roleUids: List<String>, projectUid: String): Flowable<List<String>> {
        return projectUserDao.fetchByProjectUidAndRoleUids(projectUid, roleUids)
                .map(usersUidsMapper())
    }

    fun projectUserCountFromRoleUids(roleUids: List<String>, projectUid: String): Flowable<Int> {
        return projectUserDao.fetchByProjectUidAndRoleUids(projectUid, roleUids)
                .map(projectUserCountMapper())
    }

    /**
     * Saves an existing instance with isNewInstance and isCopied both false. If pgfValues are
     * given or pushValues have changed, save queues a partial field push; otherwise it queues a
     * full instance push.
     */
    fun update(fieldReportInstance: FieldReportInstanceEntity, updatedPgfValues: PgfValues?, pushValues: FieldReportInstancePushValues, isReopening: Boolean, operationDescription: String, isSignAndSubmit: Boolean = false) =
            save(context, fieldReportInstance, updatedPgfValues, false, false, isReopening, pushValues, operationDescription, isSignAndSubmit)

    /**
     * Writes only to the local database, with the current user and time as updater. Nothing is
     * pushed and no pushValues are involved.
     */
    fun updateLocal(fieldReportInstance: FieldReportInstanceEntity) = saveLocal(context, fieldReportInstance)

    /**
     * The common write path. The entity is re-created with the current user and time, then
     * written, or deleted when DISCARDED, on the single scheduler, and a push operation is queued
     * whose uid is returned. The database write is asynchronous, so the push may be queued before
     * the row is stored, and callers have nothing to wait on for the write.
     */
    @SuppressLint("CheckResult")
    private fun save(
        context: Context,
        f: FieldReportInstanceEntity,
        pgfValues: PgfValues?,
        isNewInstance: Boolean,
        isCopied: Boolean,
        isReopening: Boolean,
        pushValues: FieldReportInstancePushValues,
        operationDescription: String,
        isSignAndSubmit: Boolean,
        originalFormUid: String? = null
    ): OperationUid {
        Timber.v("Saving instance %s", f.uid)
        // Read before the update time and user are set on pushValues, so the flag reflects only
        // the state the caller passed in.
        val hasChangedPushValues = pushValues.hasChangedValues()

        val nowInstant = Instant.now()
        val currentUserId = IxleBexApp.getApp(context).preferences.currentUserId
        pushValues.setUpdatedAtAndByUid(nowInstant, currentUserId)

        // Reopening resets every section of the form to incomplete where section assignment
        // applies, and adds no location id. Every other save adds the entity's location id, when
        // it has one, to pushValues.
        if (isReopening) {
            reopenFormSectionsIfRequired(f.formUid)
        } else {
            f.locationId?.let { pushValues.setLocationId(it) }
        }

        // Only the third and fourth arguments differ from the given entity: the current user id
        // and now in epoch millis. Everything else is copied position by position, so any change
        // to the entity's constructor order must be mirrored here and in saveLocal.
        val updatedRoom = FieldReportInstanceEntity(
                f.uid,
                f.createdBy,
                currentUserId,
                nowInstant.toEpochMilli(),
                f.createdAt,
                f.userCreatedAt,
                f.projectUid,
                f.reportDate,
                f.containerUid,
                f.status,
                f.description,
                f.templateTypeName,
                f.templateTypeUid,
                f.title,
                f.pgForm,
                f.hasPdf,
                f.hasWeather,
                f.lastFetchedAt,
                f.assigneeUid,
                f.reportNum,
                f.locationId,
                f.assigneeType,
                f.lastReopenedBy,
                f.lastSubmittedBy,
                f.lastSubmittedAt,
                f.lastSubmitterSignature,
                f.dueDate,
                f.formUid,
                f.formName
        )

        // Section assignees are read from the original form only for a new copy that has an
        // original form uid while reassignment is enabled. They are read synchronously, before the
        // background write, so the local upsert and the pushed JSON use the same list. Example:
        // copyAndSaveInstanceV2 in BUILD mode with both section flags on gets the original's
        // assignees, while a create from a type gets an empty list.
        var formSectionAssignments = emptyList<FormSectionAssignee>()
        if (originalFormUid != null && isSectionReassignmentEnabled() && isNewInstance && isCopied) {
            formSectionAssignments = getFormSectionAssignments(originalFormUid)
        }

        // Fire-and-forget: the write is subscribed on RxJava's shared single-thread scheduler, so
        // this method returns before the database changes. Writes queued by save and saveLocal run
        // one after another in call order. The subscription is not kept.
        Observable.just(updatedRoom)
                .subscribeOn(Schedulers.single())
                .doOnNext { instance ->
                    when (instance.status) {
                        // A discarded instance is removed, together with its local section rows,
                        // instead of being upserted.
                        PGStatus.DISCARDED.wireValue -> {
                            fieldReportInstanceDao.delete(instance)
                            deleteFormSectionsIfRequired(instance.formUid)
                        }
                        else -> {
                            fieldReportInstanceDao.insertOrUpdate(instance)
                            // Runs on the background thread, so the flags are checked at write
                            // time. The list is empty unless this is a new copy, so plain edits
                            // upsert no sections here.
                            if (isSectionReassignmentEnabled()) {
                                instance.formUid?.let { formUid ->
                                    val uid = FormUid(formUid)
                                    formSectionAssignments.forEach {
                                        formSectionRepository.upsert(uid, it.uid, it.assigneeType, it.assigneeId, userOxygenUid)
                                    }
                                }
                            }
                        }
                    }
                }
                .subscribe()

        // The values are written into a fresh form JSON, which is attached to pushValues after its
        // formUid is filled in.
        if (pgfValues != null) {
            val copyPgfJson = pgfValues.writeValues(null)
            val pgfFileJson = FieldReportPgFormJson(copyPgfJson)
            // Patch in formUid, if not already set.
            if (pgfFileJson.pgfJson.formUid.isNullOrEmpty() && !updatedRoom.pgForm.isNullOrEmpty()) {
                pgfFileJson.pgfJson.formUid = JsonHelper.getMapper().readValue(
                    updatedRoom.pgForm, FieldReportPgFormJson::class.java
                ).pgfJson.formUid
            }
            pushValues.setPGForm(pgfFileJson)
        }

        // Example: editing an existing instance with changed values takes this branch and pushes
        // only toBackendValues. A new instance always takes the else branch and pushes the full
        // JSON, even when it carries copied values. pushValues is cleared after it is read, so the
        // next save starts from an empty change set.
        if ((pgfValues != null || hasChangedPushValues) && !isNewInstance) {
            val updatedFieldValues = pushValues.toBackendValues()
            pushValues.clear()
            return IxleBexApp.getApp(context).environmentComponent.pushItemFactory()
                    .pushFieldReportFields(updatedRoom.toFieldReportInstanceJson(), updatedFieldValues, operationDescription)
        } else {
            // isSignAndSubmit is passed into the JSON conversion. Section assignees are attached
            // under the same conditions used to read them above, and only when the list is not
            // empty.
            val fullWireData = updatedRoom.toFieldReportInstanceJson(isSignAndSubmit).apply {
                if (this@FieldReportsRepository.isSectionReassignmentEnabled() &&
                    formSectionAssignments.isNotEmpty() &&
                    isNewInstance &&
                    isCopied) {
                    sectionAssignees = formSectionAssignments.map {
                        SectionAssigneeJson().apply {
                            id = it.uid.uidString
                            assigneeId = it.assigneeId
                            // The enum type is turned back into its serialized name for the wire.
                            assigneeType = FormAssigneeType.getSerialName(it.assigneeType)
                        }
                    }
                }
            }

            return IxleBexApp.getApp(context).environmentComponent.pushItemFactory()
                    .pushFieldReportInstance(fullWireData, isNewInstance, isCopied, operationDescription)
        }
    }

    private fun saveLocal(
        context: Context,
        f: FieldReportInstanceEntity
    ) {
        Timber.v("Saving instance %s locally", f.uid)

        val nowInstant = Instant.now()
        val currentUserId = IxleBexApp.getApp(context).preferences.currentUserId

        // Built in the same argument order as in save; the two must stay in step with the entity's
        // constructor.
        val updatedRoom = FieldReportInstanceEntity(
                f.uid,
                f.createdBy,
                currentUserId,
                nowInstant.toEpochMilli(),
                f.createdAt,
                f.userCreatedAt,
                f.projectUid,
                f.reportDate,
                f.containerUid,
                f.status,
                f.description,
                f.templateTypeName,
                f.templateTypeUid,
                f.title,
                f.pgForm,
                f.hasPdf,
                f.hasWeather,
                f.lastFetchedAt,
                f.assigneeUid,
                f.reportNum,
                f.locationId,
                f.assigneeType,
                f.lastReopenedBy,
                f.lastSubmittedBy,
                f.lastSubmittedAt,
                f.lastSubmitterSignature,
                f.dueDate,
                f.formUid,
                f.formName
        )

        // The same serialized background write as in save, except that an upsert touches no
        // section rows. A DISCARDED status still deletes the row and its sections.
        Observable.just(updatedRoom)
                .subscribeOn(Schedulers.single())
                .doOnNext { instance ->
                    when (instance.status) {
                        PGStatus.DISCARDED.wireValue -> {
                            fieldReportInstanceDao.delete(instance)
                            deleteFormSectionsIfRequired(instance.formUid)
                        }
                        else -> {
                            fieldReportInstanceDao.insertOrUpdate(instance)
                        }
                    }
                }
                .subscribe()
    }

    /**
     * Turns the given wire JSON into a new draft by changing it in place. The caller's object ends
     * up with the new uid and timestamps, and that same object is later handed to the PDF handler
     * and to reference copying. The steps run in a fixed order: identity fields, then form values
     * and sections, then the save that queues the push, and last the PDF and references, which
     * need the new uid already set.
     */
    @SuppressLint("CheckResult")
    private fun createAndSaveInstance(
        projectUid: String,
        copiedWireData: FieldReportInstanceJson,
        originalReportItemUid: String,
        hasPdf: Boolean,
        originalPgfValues: PgfValues?,
        hasWeather: Boolean,
        operationDescription: String,
        isCopied: Boolean = false,
        carrySignatures: Set<String>? = null,
        schemasWithReferences: List<SchemaReferences>? = null,
        originalFormUid: String? = null
    ): FieldReportInstanceEntity {
        // A random UUID makes each call a separate instance, and status is forced to DRAFT. The
        // created, user-created, updated and last-fetched times all share one Instant.
        copiedWireData.apply {
            this.projectUid = projectUid
            createdByUid = IxleBexApp.getApp(context).preferences.currentUserId
            uid = UUID.randomUUID().toString()
            reportDate = LocalDate.now()
            status = PGStatus.DRAFT.wireValue
            assigneeUid = assigneeUid
            val nowInstant = Instant.now()
            userCreatedAt = nowInstant
            createdAt = nowInstant
            updatedAt = nowInstant
            lastFetchedAt = nowInstant
        }

        val pgFormFileJson = copiedWireData.pgFormFileJson
        val emptyPgf = pgFormFileJson?.pgfJson

        // Values are copied only when a form body exists, isCopied is true and originalPgfValues
        // is not null. copyAndSave moves them to the new form's uid, passing carrySignatures
        // along, and writeValues fills the empty form JSON held in the wire data. Sections are
        // inserted for every instance with a form body, whether copied or not.
        val copyPgfData = if (pgFormFileJson != null && emptyPgf != null) {
            val copyData = if (isCopied) {
                originalPgfValues?.let {
                    pgfRepository.copyAndSave(it, emptyPgf.formUid, carrySignatures)
                }?.apply {
                    writeValues(emptyPgf)
                }
            } else {
                null
            }

            insertFormSectionsIfRequired(emptyPgf)

            copyData
        } else {
            null
        }

        // The entity is made from the completed JSON and saved as new, so save always queues a
        // full instance push here.
        val completeReportRoom = copiedWireData.toEntity(hasPdf, hasWeather)
        save(context, completeReportRoom, copyPgfData, true, isCopied, false, FieldReportInstancePushValues(), operationDescription, false, originalFormUid)
        // For an instance with a PDF, the PDF entity stored under originalReportItemUid is loaded
        // on the io scheduler and handed, with the new JSON, to SaveInstancePdfEntityHandler. The
        // subscription is not kept, and failures go to SaveInstanceErrorLogger.
        if (hasPdf) {
            fieldReportPdfRepository.getPdfEntity(originalReportItemUid)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        pdfEntityHandler(copiedWireData, this),
                        pdfErrorHandler())
        }

        // References are copied only in IXLEBEX mode. Item-level references are copied only when
        // schemas are given.
        if (projectMode == ProjectMode.IXLEBEX) {
            fieldReportsReferenceRepository.copyInstanceReferences(
                    context,
                    copiedWireData.projectUid, copiedWireData.templateTypeUid, originalReportItemUid, copiedWireData.uid
            )
            schemasWithReferences?.apply {
                fieldReportsReferenceRepository.copyItemLevelReferences(
                        copiedWireData.templateTypeUid, copiedWireData.uid,
                        schemasWithReferences
                )
            }
        }

        Timber.v("New instance created %s", completeReportRoom.uid)
        return completeReportRoom
    }

    private fun uploadPgfValues(
        pgfValues: PgfValues?,
        projectUid: String,
        fieldReportInstanceUid: String,
        fieldReportTypeUid: String,
        isFinishedCopying: Boolean,
        operationDescription: String
    ) {
        // Null or empty values return early without pushing anything.
        if (pgfValues == null || pgfValues.isEmpty()) {
            Timber.v("Skipping upload of a empty pgf values.")
            return
        }

        // Pushes a minimal JSON holding only the uid, project, type and form body, marked as not
        // new, with isFinishedCopying in the isCopied position.
        val wireData = FieldReportInstanceJson().apply {
            uid = fieldReportInstanceUid
            this.projectUid = projectUid
            templateTypeUid = fieldReportTypeUid
            pgFormFileJson = FieldReportPgFormJson(pgfValues.writeValues(PgfJson()))
        }

        IxleBexApp.getApp(context).pushItemFactory.pushFieldReportInstance(
                wireData,
                false,
                isFinishedCopying,
                operationDescription)
    }

    /**
     * Acts only in BUILD mode with section assignment on. A layout that is not a FormElementJson,
     * or that reports no section assignees, adds nothing. Otherwise each direct SectionElementJson
     * child gets one upserted row with its assignee type and id; sections below the top-level
     * children are not visited.
     */
    private fun insertFormSectionsIfRequired(pgfJson: PgfJson) {
        if (projectFeatureFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT) &&
                projectMode == ProjectMode.BUILD) {
            val formLayout = pgfJson.layout

            if (formLayout !is FormElementJson || !formLayout.hasSectionAssignees) {
                Timber.d("Layout is not a FormElementJson, $formLayout")
                return
            }

            formLayout.children
                    .filterIsInstance<SectionElementJson>()
                    .forEach { section ->
                        formSectionRepository.upsert(FormUid(pgfJson.formUid), FormSectionUid(section.uid),
                                FormAssigneeType.getAssigneeType(section.assigneeType), section.assigneeId, app.userComponent.getOxygenUid.invoke())
                    }
        }
    }

    /**
     * Returns an empty list when reassignment is off. Otherwise it returns the stored assignees
     * for that form uid directly to the caller.
     */
    private fun getFormSectionAssignments(formUid: String): List<FormSectionAssignee> {
        if (!isSectionReassignmentEnabled()) return emptyList<FormSectionAssignee>()
        return formSectionRepository.getAllFormSectionAssignee(FormUid(formUid)).list()
    }

    /**
     * Gated on section assignment and BUILD mode only, not on reassignment, as is
     * reopenFormSectionsIfRequired below; a null form uid does nothing.
     */
    private fun deleteFormSectionsIfRequired(formUid: String?) {
        if (projectFeatureFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT) &&
                projectMode == ProjectMode.BUILD &&
                formUid != null) {
            formSectionRepository.delete(FormUid(formUid))
        }
    }

    private fun reopenFormSectionsIfRequired(formUid: String?) {
        // set all section status to Incomplete
        if (projectFeatureFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT) &&
                projectMode == ProjectMode.BUILD &&
                formUid != null) {
            formSectionRepository.setStatusLocal(FormSectionStatus.INCOMPLETE, FormUid(formUid))
        }
    }

    /**
     * Converts the string assignee type to its enum before building the assignee, then returns the
     * operation uid from the section repository's push.
     */
    fun pushModifyFormSectionAssignee(
        formInstanceUid: FormInstanceUid,
        formUid: FormUid,
        formSectionUid: FormSectionUid,
        formSectionAssigneeId: String,
        formSectionAssigneeType: String,
        operationDescription: String): OperationUid {
        val assignee = FormSectionAssignee(
                formSectionUid,
                formSectionAssigneeId,
                FormAssigneeType.getAssigneeType(formSectionAssigneeType)
        )
        return formSectionRepository.pushModifyFormSectionAssignee(
                formInstanceUid,
                formUid,
                formSectionUid,
                assignee,
                operationDescription
        )
    }

    /**
     * Creates one photo reference per photo, passing itemLevelSchemaUid unchanged to each; it is
     * null by default.
     */
    fun addFieldReportPhotos(photos: List<Photo>, typeUid: String, instanceUid: String, itemLevelSchemaUid: String? = null) {
        photos.forEach {
            fieldReportsReferenceRepository.createPhoto(
                    it, typeUid,
                    instanceUid, itemLevelSchemaUid
            )
        }
    }

    /**
     * This getter and the reference getters that follow return the reference repository's streams
     * unchanged.
     */
    fun issueReferences(instanceUid: String): Flowable<IssueListAndMissingCount> =
        fieldReportsReferenceRepository.issues(instanceUid)

    fun formItemIssueReferences(fromFormUid: String, fromSchemaUid: String): Flowable<IssueListAndMissingCount> =
            fieldReportsReferenceRepository.formItemIssueReferences(fromFormUid, fromSchemaUid)

    fun photoReferences(instanceUid: String): Flowable<PhotoListAndMissingCount> {
        return fieldReportsReferenceRepository.photos(instanceUid)
    }

    fun documentReferences(projectUid: String, instanceUid: String): Flowable<DocumentListAndMissingCount> {
        return fieldReportsReferenceRepository.documents(projectUid, instanceUid)
    }

    fun snapshotReferences(projectUid: String, instanceUid: String, typeUid: String): Flowable<SnapshotListAndMissingCount> {
        return fieldReportsReferenceRepository.snapshots(projectUid, instanceUid, typeUid)
    }

    fun assetReferences(instanceUid: String): Flowable<AssetListAndMissingCount> {
        return fieldReportsReferenceRepository.assets(instanceUid)
    }

    fun taskReferences(
        projectUid: String,
        instanceUid: String,
        keepDeletedTasks: Boolean
    ): Flowable<TaskListAndMissingCount> {
        return fieldReportsReferenceRepository.tasks(projectUid, instanceUid, keepDeletedTasks)
    }

    fun totalReferences(projectUid: String, instanceUid: String): Flowable<Int> =
        fieldReportsReferenceRepository.getTotalAmountOfReferences(projectUid, instanceUid)

    fun addReferences(assets: List<AssetReference>, projectUid: String, typeUid: String, instanceUid: String) {
        fieldReportsReferenceRepository.insert(assets, projectUid, typeUid, instanceUid)
    }

    /**
     * BUILD mode with FORMS_VIEW_BRD_FILES_MOBILE on uses the binary-download path; any other mode
     * or flag state uses the PDF repository's request. finishPdfOpenRequest tests the same
     * condition, through isFormsViewBrdFilesMobileEnabled, to choose its finish path.
     */
    fun getPdfOpenRequest(
        instanceJson: FieldReportInstanceJson,
        title: String,
        isEditable: Boolean
    ): Single<PdfOpenRequest> {
        return if (projectMode == ProjectMode.BUILD &&
                projectFeatureFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_VIEW_BRD_FILES_MOBILE)) {
            getPdfOpenRequestBrd(instanceJson, title, isEditable)
        } else {
            fieldReportPdfRepository.getPdfOpenRequest(context, instanceJson, title, isEditable)
        }
    }

    /**
     * Looks up the instance's PDF entity, then lists the FORM binaries for its fileUid on the io
     * scheduler. Download errors are logged through PdfOpenRequestErrorLogger, the request is
     * built by PdfOpenRequestBuilder and the result is delivered on the main thread.
     */
    private fun getPdfOpenRequestBrd(
        instanceJson: FieldReportInstanceJson,
        title: String,
        isEditable: Boolean
    ): Single<PdfOpenRequest> {
        val fileSystem = FileSystem(context)
        return fieldReportPdfRepository.getPdfEntity(instanceJson.uid)
            .flatMap { fieldReportPdf ->
                binaryResourceDownloader.binaryForOwnerUid(
                    uid = fieldReportPdf.fileUid,
                    type = BinaryType.FORM
                )
                    .singleList()
                    .subscribeOn(Schedulers.io())
                    .doOnError(pdfDownloadErrorHandler())
                    .map(
                        pdfRequestMapper(
                            fieldReportPdfEntity = fieldReportPdf,
                            fileSystem = fileSystem,
                            reportInstanceJson = instanceJson,
                            originalAssetName = title,
                            isEditable = isEditable
                        )
                    )
            }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun isFormsViewBrdFilesMobileEnabled() = projectMode == ProjectMode.BUILD &&
            projectFeatureFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_VIEW_BRD_FILES_MOBILE)

    fun finishPdfOpenRequest(pdfOpenResponse: PdfOpenResponse, fieldReportTypeUid: String, fieldReportInstanceUid: String): OperationUid? {
        return if (isFormsViewBrdFilesMobileEnabled()) {
            finishPdfOpenRequestBrd(pdfOpenResponse, fieldReportTypeUid, fieldReportInstanceUid)
        } else {
            fieldReportPdfRepository.finishPdfOpenRequest(context, pdfOpenResponse)
        }
    }

    /**
     * Result code 1 uploads the edited file, codes 0 and 2 delete the working copy, and any other
     * code is logged. Every path returns null except a completed upload, and any exception is
     * logged and also gives null.
     */
    private fun finishPdfOpenRequestBrd(
        pdfOpenResponse: PdfOpenResponse,
        fieldReportTypeUid: String,
        fieldReportInstanceUid: String
    ): OperationUid? {
        try {
            return when (pdfOpenResponse.resultCode()) {
                1 -> {
                    val formFileUid = FormFileUid(pdfOpenResponse.request().itemUid())
                    val projectUid = ProjectUid(pdfOpenResponse.request().projectUid())
                    val fileName = "${formFileUid.uidString}.pdf"
                    val localPath = BinaryResourceDownloader.relativeFilePathForFile(
                            fileName = fileName,
                            fileType = BinaryType.FORM,
                            ownerId = formFileUid.uidString,
                            projectUid = projectUid
                    )
                    // Splits the relative path at its last slash into a file name and a directory.
                    // Example: a/b/c.pdf gives finalName c.pdf and finalDirectory a/b.
                    val finalName = localPath.substring(localPath.lastIndexOf("/") + 1)
                    val finalDirectory = localPath.substringBeforeLast("/")
                    // A missing base path becomes an empty string, which leaves the directory
                    // relative. A slash is inserted only when the base is not blank, does not end
                    // with one, and the directory does not start with one. Example: base /x with
                    // a/b gives /x/a/b, and base /x/ also gives /x/a/b without a doubled slash.
                    val basePath = app.fileSystem.getBasePath(false)?.path ?: ""
                    val directory = with(basePath) {
                        val separator = if (isNotBlank() && !endsWith("/") && !finalDirectory.startsWith("/")) "/" else ""
                        "$basePath$separator$finalDirectory"
                    }
                    File(directory).mkdirs()
                    val newPdfFile = File(directory, finalName)
                    val modifiedPdfFile = app.fileSystem.getLocalFile(pdfOpenResponse.request().relativeFilePath())
                    Timber.d("Forms BRD: Moving from: ${modifiedPdfFile.path} to: ${newPdfFile.path}")
                    // The edited file is copied to its permanent place, and the working copy is
                    // deleted only after the copy call returns.
                    app.fileSystem.copyFile(modifiedPdfFile, newPdfFile)
                    modifiedPdfFile.delete()

                    // Only the first upload model is used. With none, the let block is skipped and
                    // null is returned without a push, although the file has already been moved.
                    val binaryModel = binaryResourceDownloader.binariesForUpload(
                            fileName,
                            projectUid,
                            formFileUid.uidString,
                            BinaryType.FORM,
                            BinaryResourceRemote.PG,
                            null
                    ).firstOrNull()

                    binaryModel?.let { model ->
                        val formFileModel = FormFileModel(
                                uid = formFileUid,
                                fileUid = formFileUid.uidString,
                                filePath = model.relativeFilePath,
                                projectUid = projectUid.uidString,
                                fieldReportTypeUid = fieldReportTypeUid,
                                fieldReportInstanceUid = fieldReportInstanceUid
                        )
                        Timber.d("Forms BRD: finishPdfOpenRequestBrd relativeFilePath: ${model.relativeFilePath}")

                        val fileSize = newPdfFile.length()
                        // blockingGet with a default yields an identifier with a null number and
                        // name when no row matches, so the display name falls through to the
                        // template name or the unknown string.
                        val identifierData = formsPlaceholderDao
                            .getFormIdentifierDataByInstanceUid(fieldReportInstanceUid)
                            .blockingGet(
                                FormIdentifierData(fieldReportInstanceUid, null, null)
                            )
                        val reportNum = identifierData.reportNum
                        val templateTypeName = identifierData.templateTypeName

                        // Example: reportNum 7 gives #7. A null, zero or negative number uses the
                        // template type name, and a null name uses R.string.unknown.
                        val typeName =
                            if (reportNum != null && reportNum.toInt() > 0) {
                                "#${reportNum.toInt()}"
                            } else {
                                templateTypeName ?: context.getString(R.string.unknown)
                            }

                        val updateOperationDescription = context.getString(R.string.forms_op_form_update_pdf, typeName)
                        // The push is queued first, and its uid is what this branch returns; the
                        // binary is then committed with the new file's size.
                        val operationUid = formFileRepository.pushFormPdf(
                                formFileModel = formFileModel,
                                binaryDataModel = model,
                                fileSize = fileSize,
                                operationDescription = updateOperationDescription
                        )

                        binaryResourceDownloader.commitUploadingBinaries(binariesAndSize = listOf(model to newPdfFile.length()))

                        // The instance JSON and the original asset name are read back from the
                        // request context. If the JSON cannot be parsed, the exception reaches the
                        // catch below and null is returned even though the push was already
                        // queued.
                        val instanceJson = JsonHelper.getMapper().readValue(
                            pdfOpenResponse.request().requestContext.getString("pdf_request_context_instance_json"),
                            FieldReportInstanceJson::class.java
                        )
                        val originalAssetName = pdfOpenResponse.request().requestContext.getString("pdf_request_context_original_asset_name")

                        val fieldReportPdfEntity = FieldReportPdfEntity(
                                reportItemUid = instanceJson.uid,
                                fileUid = formFileUid.uidString,
                                projectUid = projectUid.uidString,
                                fileUrl = null,
                                fileName = originalAssetName
                        )

                        // Records the PDF entity with a null fileUrl under the instance's uid,
                        // linking the uploaded file to the instance locally.
                        fieldReportPdfRepository.registerPdfFormFile(context, fieldReportPdfEntity)

                        operationUid
                    }
                }
                // Deletes the working copy and queues nothing.
                0, 2 -> {
                    Timber.v("Forms BRD: Deleting unmodified pdf %s", pdfOpenResponse.request().relativeFilePath())
                    val modifiedPdfFile = app.fileSystem.getLocalFile(pdfOpenResponse.request().relativeFilePath())
                    modifiedPdfFile.delete()
                    null
                }
                else -> {
                    Timber.e(FieldReportException("Forms BRD: Unexpected result code ${pdfOpenResponse.resultCode()}"))
                    null
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Forms BRD")
        }

        return null
    }

    /**
     * Builds thumbnail arguments from the type and returns the resource fetcher's file stream for
     * them.
     */
    fun defaultPdfThumbnail(fieldReportType: FieldReportTypeEntity): Observable<File> =
            Observable.just(ResourceFetcherArgsFactory.createFieldReportPgfThumbArgs(app, fieldReportType))
                    .doOnError { fieldReportAnalytics.formFileView(false, AssetManager.LEGACY) }
                    .flatMap { args -> resourceFetcher.getFile(args) }

    /**
     * The BRD path loads the PDF entity, lists its binaries, keeps the FORM ones and returns the
     * fetch stream of the first whose getFile result is not null, or an empty stream. The legacy
     * path does the same over the argument list from pdfThumbnailPG. In both, the first non-null
     * stream is returned without checking that it emits a file.
     */
    fun pdfThumbnail(reportItemUid: String, projectUid: ProjectUid): Observable<File> =
            if (isFormsViewBrdFilesMobileEnabled()) {
                fieldReportPdfRepository.getPdfEntity(reportItemUid)
                    .doOnError { fieldReportAnalytics.formFileView(false, AssetManager.BRD) }
                .toObservable()
                .flatMap {
                    val binaries: List<BinaryDataModel> = binaryResourceDownloader.binariesForOwnerUid(it.fileUid)
                        .list()
                        .filter { binary -> binary.type == BinaryType.FORM }

                    binaries.forEach { form ->
                        val args = ResourceFetcherArgsFactory.createFormPdfThumbArgs(form, projectUid)
                        val file = resourceFetcher.getFile(args)
                        if (file != null) {
                            return@flatMap file
                        }
                    }
                    return@flatMap Observable.empty<File>()
                }
            } else {
                fieldReportPdfRepository.pdfThumbnailPG(context, reportItemUid)
                    .doOnError { fieldReportAnalytics.formFileView(false, AssetManager.LEGACY) }
                .flatMapObservable {
                    it.forEach { args ->
                        val file = resourceFetcher.getFile(args)
                        if (file != null) {
                            return@flatMapObservable file
                        }
                    }

                    return@flatMapObservable Observable.empty<File>()
                }
            }

    fun removeReference(projectUid: String, typeUid: String, referrerUid: String, assetType: AssetReference.AssetType, assetUid: String) {
        fieldReportsReferenceRepository.deleteAsset(projectUid, typeUid, referrerUid, assetType, assetUid)
    }

    /**
     * Counts drafts for the last opened project and the current user; a null current user id
     * throws at the !! when this is called.
     */
    fun getAssignedToMeDraftCount(): Flowable<Long> {
        return fieldReportInstanceDao.getCountDraftsAssignedToMe(
            preferences.lastProjectUid,
            preferences.currentUserId!!
        )
    }

    // Builds the raw query for the active types of a project, optionally limited to a folder.
    // Quotes are doubled so that the uids cannot break out of the SQL string literals.
    @Suppress("MaxLineLength")
    @VisibleForTesting
    internal fun getActiveFieldReportTypeQuery(projectUid: String, folderUid: String?) = StringBuilder().apply {
        // Example: projectUid p'1 with a null or empty folderUid gives SELECT * FROM
        // field_report_types WHERE project_uid = 'p''1' AND status = 'active' ORDER BY name
        // COLLATE NOCASE ASC. A folder adds AND folder_uid = '…' before the status test.
        append("SELECT * FROM field_report_types WHERE ")
        append("project_uid = '${projectUid.replace("'", "''")}' ")
        if (!TextUtils.isEmpty(folderUid)) {
            append("AND folder_uid = '${folderUid?.replace("'", "''")}' ")
        }
        append("AND status = 'active' ")
        append("ORDER BY name COLLATE NOCASE ASC")
    }.toString()

    /**
     * Waits POLLING_BUFFER, asks the server for the instance with lastFetchedAt sent as a string,
     * stores the reply and then reports the analytics event. The event goes to the
     * fieldReportAnalytics argument, which shadows the injected one. A throwing request skips both
     * storing and analytics, and executeNetworkRequest is given NotModifiedCheck as its exception
     * handler.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchFieldReport(
        scope: CoroutineScope,
        projectUid: String,
        templateTypeUid: String,
        instanceUid: String,
        lastFetchedAt: Long,
        isInitialLoad: Boolean,
        fieldReportAnalytics: FieldReportAnalytics
    ) {
        scope.executeNetworkRequest(
                body = {
                    // delay request by 3 seconds
                    delay(POLLING_BUFFER)
                    val fieldReport = apiService.getFieldReport(
                            projectUid, templateTypeUid,
                            instanceUid, lastFetchedAt.toString()
                    )

                    persistFieldReportData(fieldReport)
                    fieldReportAnalytics.pollingReturnedNewData(isInitialLoad)
                },
                exceptionHandler = fetchFieldReportErrorHandler()
        )
    }

    /**
     * Writes the instance row first, then its form rows, asset references and weather, each
     * through the DAO helper.
     */
    private fun persistFieldReportData(fieldReportJson: FieldReportInstanceJson) {
        // Insert or replace the entity into its table
        fieldReportInstanceDao.insertOrUpdate(fieldReportJson.toEntity())
        fieldReportInstanceDaoHelper.extractAndSavePGFRows(fieldReportJson)

        // Extract & insert the references from json into their tables
        fieldReportInstanceDaoHelper.extractAndSaveAssetReferences(fieldReportJson, true)

        // Insert or replace the weather data from json into its table
        fieldReportInstanceDaoHelper.extractAndSaveWeather(fieldReportJson)
    }

    fun getTypeUidByUid(instanceUid: String): Flowable<List<String>> =
            fieldReportInstanceDao.getTypeUidByUid(instanceUid)

    /**
     * Maps the DAO result through FirstInstanceEntitySelector; getStatusByUid below does the same
     * with StatusFromUids.
     */
    fun getInstanceEntity(instanceUid: String): Flowable<FieldReportInstanceEntity> =
            fieldReportInstanceDao.fetchInstanceByUid(instanceUid).map(instanceEntityMapper())

    fun getStatusByUid(instanceUid: String): Flowable<Status> =
            fieldReportInstanceDao.getStatusByUid(instanceUid).map(statusMapper())

    /**
     * Updates the local row on the calling thread and queues no push; updateFormsStatusLocal does
     * the same with the status's wire value.
     */
    fun updateAssigneeUid(instanceUid: String, assigneeUid: String?) {
        fieldReportInstanceDao.updateAssigneeUid(instanceUid, assigneeUid)
    }

    fun getAssignedDrafts(
        projectUid: String,
        userUid: String
    ): Flowable<List<FieldReportInstanceRecentlyUsed>> =
        fieldReportInstanceDao.getDraftsAssignedToMe(
            projectUid, userUid)

    fun getRecentSubmittedTemplates(
        projectUid: String,
        limit: Int
    ): Flowable<List<FieldReportInstanceRecentlyUsed>> =
        fieldReportInstanceDao.getRecentlyTemplates(projectUid, limit)

    fun getThumbnailString(typeName: String) =
            context.getString(R.string.resource_download_field_report_thumb_gg, typeName)

    fun getDraftCount(templateTypeUid: String): Flowable<Long> {
        return fieldReportInstanceDao.getDraftCount(templateTypeUid)
    }

    fun getForms(typeUid: String): Flowable<List<FieldReportInstanceAll>> {
        return fieldReportInstanceDao.getAllForms(typeUid)
    }

    fun getAllForms(projectUid: String): Flowable<List<FieldReportInstanceEntity>> =
            fieldReportInstanceDao.fetchByProjectUidNoDiscarded(projectUid)

    /**
     * When the type row has coediting off, the answer is false; otherwise the type's report dates
     * go through HasRecentCoeditFormsCheck. first(false) takes the first value and gives false if
     * the stream completes empty.
     */
    fun hasRecentCoeditForms(typeUid: String): Single<Boolean> =
            fieldReportTypeDao.fetchFieldReportTypeHasCoeditingByUid(typeUid).switchMap { coeditingEnabled ->
                if (!coeditingEnabled) {
                    Flowable.just(false)
                } else {
                    fieldReportInstanceDao.getReportDateByTypeUid(typeUid).map(coeditReportDateMapper()::invoke)
                }
            }.first(false)

    fun getDrafts(typeUid: String): Flowable<List<FieldReportInstanceEntity>> {
        return fieldReportInstanceDao.getDrafts(typeUid)
    }

    fun updateFormsStatusLocal(instanceUid: String, newStatus: Status) {
        fieldReportInstanceDao.updateStatus(instanceUid, newStatus.wireValue)
    }

    // The stream steps above are the classes beside this file; these hand them on.
    private fun creatableTypesMapper(folderUid: Optional<String>, repository: FieldReportsRepository, projectUid: String) =
            CreatableFieldReportTypesQuery(folderUid, repository, projectUid)

    private fun viewableTypesFilter(repository: FieldReportsRepository, memberships: List<PersistentGroupMembership>) =
            ViewableFieldReportTypesFilter(repository, memberships)

    private fun viewableTypesV2Filter(repository: FieldReportsRepository, memberships: List<PersistentGroupMembership>) =
            ViewableFieldReportTypesV2Filter(repository, memberships)

    /**
     * These return the same instance each time instead of building a new one per call.
     */
    private fun usersUidsMapper() = UserUidsExtractor

    private fun projectUserCountMapper() = ProjectUserCounter

    private fun pdfEntityHandler(copiedWireData: FieldReportInstanceJson, repository: FieldReportsRepository) =
            SaveInstancePdfEntityHandler(copiedWireData, repository)

    private fun pdfErrorHandler() = SaveInstanceErrorLogger

    private fun pdfDownloadErrorHandler() = PdfOpenRequestErrorLogger

    private fun pdfRequestMapper(
        fieldReportPdfEntity: FieldReportPdfEntity,
        fileSystem: FileSystem,
        reportInstanceJson: FieldReportInstanceJson,
        originalAssetName: String,
        isEditable: Boolean
    ) = PdfOpenRequestBuilder(fieldReportPdfEntity, fileSystem, reportInstanceJson, originalAssetName, isEditable)

    private fun fetchFieldReportErrorHandler() = NotModifiedCheck

    private fun instanceEntityMapper() = FirstInstanceEntitySelector

    private fun statusMapper() = StatusFromUids

    private fun coeditReportDateMapper() = HasRecentCoeditFormsCheck
}
