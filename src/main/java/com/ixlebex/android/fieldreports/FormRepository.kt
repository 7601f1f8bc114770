/*
 * Builds the data behind the forms screens as RxJava streams, plus a few blocking lookups: the
 * at-a-glance dashboard, template carousel cards, form list rows, browse and search results,
 * permissioned users, comments and section assignees. Most streams begin with the current build
 * user, read templates or instances from Room DAOs and filter them through formPermissionManager
 * with the two permission lambdas. Those lambdas change their rules when the status-expansion flag
 * is on. The results are merged with combineLatest into view models, mostly subscribed on
 * Schedulers.io(). For comments, constructSchemaItems numbers the sections and questions of a
 * form's JSON layout, and they are matched with comments by EntityUrn. Several helpers call
 * blockingGet, blockingFirst, list() or maybe() and hold the calling thread until the data
 * arrives.
 */
package com.ixlebex.android.fieldreports

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils

import com.evrinex.analyticslib.AssetManager
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.core.extensions.ifNullOrEmpty
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.dao.PersistentGroupMembershipDao
import com.ixlebex.android.dmodel.dao.ProjectUserOrGroupDao
import com.ixlebex.android.dmodel.dao.ProjectUsersDao
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.issues.fullName
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.FieldReportTemplateTypes
import com.ixlebex.android.extensions.fieldReportTemplateType
import com.ixlebex.android.extensions.getReviewSubmitPermissions
import com.ixlebex.android.extensions.isEditable
import com.ixlebex.android.extensions.pgfThumbFileItem
import com.ixlebex.android.fieldreports.comments.central.CommentItem
import com.ixlebex.android.fieldreports.comments.central.SchemaItem
import com.ixlebex.android.fieldreports.comments.hasUnread
import com.ixlebex.android.fieldreports.home.filter.FormFilters
import com.ixlebex.android.fieldreports.home.viewmodel.AtAGlanceViewModel
import com.ixlebex.android.fieldreports.home.viewmodel.BottomSheetCommentsViewModel
import com.ixlebex.android.fieldreports.home.viewmodel.FormItemViewModel
import com.ixlebex.android.fieldreports.home.viewmodel.FormsBrowserViewModel
import com.ixlebex.android.fieldreports.home.viewmodel.TemplateCarouselItemViewModel
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import com.ixlebex.android.fieldreports.instanceV2.mobius.PermissionGrouping
import com.ixlebex.android.fieldreports.instanceV2.mobius.RolesAndCompanies
import com.ixlebex.android.fieldreports.instanceV2.mobius.TemplatePermissionUids
import com.ixlebex.android.fieldreports.instanceV2.mobius.UsersWithRolesAndCompanies
import com.ixlebex.android.fieldreports.permissions.FormPermissionManager
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.forms.domain.FormsFeatureFlags
import com.ixlebex.android.io.filesystem.CoreResourceDownloadFactory
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.fieldreports.FieldReportPgFormJson
import com.ixlebex.android.io.json.fieldreports.ReportPermissionObject
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.room.daos.FieldReportInstanceDao
import com.ixlebex.android.room.daos.FieldReportPdfDao
import com.ixlebex.android.room.daos.FieldReportTypeDao
import com.ixlebex.android.room.daos.FormsPlaceholderDao
import com.ixlebex.android.room.daos.ProjectUserDao
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportPdfEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.partials.FieldReportInstanceAll
import com.ixlebex.android.room.partials.FieldReportInstanceAtAGlance
import com.ixlebex.android.room.partials.FieldReportTypeAtAGlance
import com.ixlebex.android.room.partials.FieldReportTypeFilterable
import com.ixlebex.android.room.partials.FormIdentifierData
import com.ixlebex.android.room.partials.FormItemData
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder
import com.ixlebex.core.interfaces.CoreResourceDownload
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserListModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRoleRepository
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormSectionRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.models.comment.CommentListModel
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.comment.EntityUrn
import com.ixlebex.pgfoundation.models.comment.EntityUrnException
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.singleList

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.internal.toImmutableList

import timber.log.Timber
import javax.inject.Inject

/**
 * Only the uid strings of the injected user and project uids are kept. getOxygenUid is a function
 * rather than a value, so each call site reads the oxygen uid at the moment it runs, not once at
 * construction.
 */
class FormRepository @Inject constructor(
    userUid: UserUid,
    projectUid: ProjectUid,
    daoFactory: DaoFactory,
    private val app: IxleBexApp,
    private val getOxygenUid: () -> OxygenUid,
    private val formPermissionManager: FormPermissionManager,
    private val fieldReportTypeDao: FieldReportTypeDao,
    internal val formsPlaceholderDao: FormsPlaceholderDao,
    private val fieldReportPdfDao: FieldReportPdfDao,
    private val groupMembershipDao: PersistentGroupMembershipDao,
    private val roleRepository: RoleRepository,
    private val companyRepository: CompanyRepository,
    private val userRepository: UserRepository,
    private val userRoleRepository: UserRoleRepository,
    private val ggLocationRepository: GGLocationRepository,
    private val projectUserDao: ProjectUserDao,
    private val projectUsersDao: ProjectUsersDao,
    private val fieldReportInstanceDao: FieldReportInstanceDao,
    private val commentRepository: CommentRepository,
    private val pgPermissionManager: PGPermissionManager,
    private val projectMode: ProjectMode,
    internal val resources: Resources,
    private val resourceFetcher: ResourceFetcher,
    private val coreResourceDownloadFactory: CoreResourceDownloadFactory,
    private val fieldReportsRepository: FieldReportsRepository,
    private val formSectionRepository: FormSectionRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader,
    private val fieldReportAnalytics: FieldReportAnalytics,
    internal val projectFlags: ProjectFlags,
    internal val formsFeatureFlags: FormsFeatureFlags,
) {
    // Used as the current user's id in the visible-forms query, the group-permission drafts query
    // and isFormEditable.
    internal val userUid = userUid.uidString
    // Many public methods take their own projectUid parameter, which hides this field inside them.
    // Only getTemplateTypeUidCurrentUserIsManager, getAllPermissionedUsers and toPGUidUserModel
    // read the field itself.
    private val projectUid = projectUid.uidString
    // Read only by getPgUsers.
    private val projectUserOrGroupDao: ProjectUserOrGroupDao = daoFactory.projectUserOrGroupDao

    // The uid list is spread into the DAO's vararg parameter, so an empty list passes no uids.
    // Each emission of the DAO list goes through PgUsersFilter, so the result updates whenever the
    // underlying rows change.
    fun getPgUsers(userUids: List<String>): Flowable<List<ProjectUserOrGroup.User>> {
        return projectUserOrGroupDao.fetchListByUserOrGroupUids(*userUids.toTypedArray())
            .map { userOrGroups: List<ProjectUserOrGroup> -> PgUsersFilter(userOrGroups) }
    }

    // The flag is read on every call, not captured once. With status expansion on, any of manager,
    // editor or viewer grants viewing, and reviewer alone does not. With it off, review, submit or
    // manage grants viewing. Callers also let a type through when it has an in-review or closed
    // instance.
    private val hasPermissionToViewFormType: (FormTypePermissions) -> Boolean = { permissions ->
        if (formsFeatureFlags.isStatusExpansionEnabled) {
            permissions.hasManager ||
                permissions.hasEditor ||
                permissions.hasViewer
        } else {
            permissions.canReview ||
                permissions.canSubmit ||
                permissions.canManage
        }
    }

    // Creating requires manager or editor with status expansion on, or manage or submit with it
    // off. A viewer-only or reviewer-only user can view a type but never gets it in a creatable
    // list.
    private val hasPermissionToCreateFormType: (FormTypePermissions) -> Boolean = { permissions ->
        if (formsFeatureFlags.isStatusExpansionEnabled) {
            permissions.hasManager || permissions.hasEditor
        } else {
            permissions.canManage || permissions.canSubmit
        }
    }

    // Each time the current user emits, switchMap drops the previous DAO query and starts a new
    // one. The same uid list is passed as both the creator and the assignee filter, and the four
    // role flags from formTypePermissions decide which other forms the DAO adds.
    fun getAllVisibleFormsByTypeUidWithPermissions(
        templateTypeUid: String,
        formTypePermissions: FormTypePermissions
    ): Flowable<List<FieldReportInstanceAll>> {
        return getCurrentBuildUser().switchMap { user: Optional<UserModel> ->
            val currentUser: UserModel? = if (user.isPresent) user.get() else null
            // Order of the list: this repository's userUid first, then one of two fixed strings
            // chosen by projectAdmin, then role uids, company uid and the build user's uid. An
            // absent user takes the non-admin branch and contributes nothing else. Example: a
            // non-admin with two roles and a company gives 1 + 1 + 2 + 1 + 1 = 6 entries. The same
            // string may appear twice and is passed as is.
            val list = mutableListOf<String>()
            list.add(this.userUid)
            if (currentUser?.projectAdmin == true) {
                list.add("9d139e64-cac9-4f23-b4d5-9fd3688b498e")
            } else {
                list.add("17dce2c5-4931-47e7-8c98-84b35f00ba03")
            }

            currentUser?.roles?.forEach {
                list.add(it.uid.uidString)
            }
            currentUser?.company?.uid?.uidString?.apply {
                list.add(this)
            }
            currentUser?.uid?.uidString?.apply { list.add(this) }
            // A read-only copy of the builder list, handed to the DAO.
            val listQueryString = list.toList()

            fieldReportInstanceDao.getAllVisibleForms(
                templateTypeUid = templateTypeUid,
                listCreatorUid = listQueryString,
                listAssigneeUid = listQueryString,
                isManager = formTypePermissions.hasManager,
                isEditor = formTypePermissions.hasEditor,
                isReviewer = formTypePermissions.hasReviewer,
                isViewer = formTypePermissions.hasViewer
            )
        }
    }
    // An absent build user gives one empty AtAGlanceViewModel. With section assignment on, the
    // dashboard is driven by the uids of forms whose incomplete sections are assigned to the user,
    // the user's company or roles. Otherwise it combines creatable templates with the user's
    // recent drafts.
    fun getAtAGlanceViewModel(projectUid: String, limit: Int): Flowable<AtAGlanceViewModel> =
        getCurrentBuildUser()
            .switchMap { user ->
                if (user.isPresent) {
                    user.get().let { currentUser ->
                        if (formsFeatureFlags.isFormsSectionAssignmentEnabled) {
                            // Only INCOMPLETE sections are matched. The company's memberGroupId
                            // may be null, roles without a memberGroupId are dropped, and the set
                            // removes repeated ids.
                            val status = FormSectionStatus.INCOMPLETE
                            val currentUserCompany = currentUser.company?.memberGroupId
                            val currentUserRoles = currentUser.roles.mapNotNull { it.memberGroupId }.toSet()
                            formSectionRepository.getFormUidsWhereSectionsAssignedByStatus(
                                status,
                                currentUser.autodeskId,
                                currentUserCompany,
                                currentUserRoles
                            ).flowableList(Schedulers.io())
                                .map { sections -> AtAGlanceUidStringMapper(sections) }
                                .switchMap(AtAGlanceRecentDraftsFlow(this, projectUid, currentUser, limit)::invoke)
                        } else {
                            // Uses the method's projectUid parameter, not the repository field.
                            val formsCreateFlowable: Flowable<List<FieldReportTypePlaceholder>> =
                                getCreatableFormTypes(projectUid)

                            // Returns at most limit drafts, filtered by the build user's uid, with
                            // no section-assigned uids and no manager templates.
                            val formsEditFlowable =
                                formsPlaceholderDao.observeMyRecentDrafts(
                                    projectUid,
                                    currentUser.uid.uidString,
                                    limit,
                                    Status.DRAFT.wireValue,
                                    formUidsWithSectionsAssigned = emptyList(),
                                    listTemplateTypeUidCurrentUserIsManager = emptyList()
                                )

                            // combineLatest emits nothing until both sources have emitted at least
                            // once, then emits again whenever either changes.
                            Flowable.combineLatest(
                                formsCreateFlowable,
                                formsEditFlowable
                            ) { createableFormTypes, draftsMyEdit ->
                                AtAGlanceFormTemplatesCombiner(createableFormTypes, draftsMyEdit)
                            }
                        }
                    }
                } else {
                    Flowable.just(
                        AtAGlanceViewModel()
                    )
                }
            }
            .subscribeOn(Schedulers.io())

    // A synchronous call. It reads the active templates of the field projectUid and keeps the uids
    // where the current user hasManager. takeIf yields null for the others, and mapNotNull drops
    // those. With the flag off it does no query and returns an empty list.
    internal fun getTemplateTypeUidCurrentUserIsManager(): List<String> = if (formsFeatureFlags.isMyCurrentFormsCheckingForManagerPermission) {
        formsPlaceholderDao.getAllFieldReportTypePermissionOnly(
            projectUid,
            listOf(
                FIELD_REPORT_TYPE_STATUS_ACTIVE
            )
        ).mapNotNull { template ->
            template.uid.takeIf {
                val permissions = formPermissionManager.getCurrentUserPermissionsForTemplateType(template)
                permissions.hasManager
            }
        }
    } else {
        emptyList()
    }

    // Builds the same kinds of URN values as getAllVisibleFormsByTypeUidWithPermissions, but
    // without this repository's user uid, which is passed separately as userUid. No build user
    // emits one empty view model.
    fun getAtAGlanceViewModelCheckGroupPermissions(projectUid: String, limit: Int):
        Flowable<AtAGlanceViewModel> {
        // Recomputed on each user emission. The old inner stream is dropped by switchMap.
        return getCurrentBuildUser().switchMap { userModel ->
            if (userModel.isPresent) {
                val listModels = mutableListOf<String>()
                val user = userModel.get()

                // The list starts with one of two fixed strings chosen by projectAdmin, then adds
                // the build user's uid, role uids and company uid. Example: an admin with one role
                // and no company gives three entries.
                if (user?.projectAdmin == true) {
                    listModels.add("9d139e64-cac9-4f23-b4d5-9fd3688b498e")
                } else {
                    listModels.add("17dce2c5-4931-47e7-8c98-84b35f00ba03")
                }
                user?.uid?.uidString?.let { userUidString ->
                    listModels.add(userUidString)
                }
                user?.roles?.forEach {
                    listModels.add(it.uid.uidString)
                }
                user?.company?.uid?.uidString?.let {
                    listModels.add(it)
                }
                val listQuery = listModels.toList()

                // Unlike getAtAGlanceViewModel, the section form uids go straight into
                // AtAGlanceGroupDraftsFlow without a mapping step, together with the group uid
                // list.
                if (formsFeatureFlags.isFormsSectionAssignmentEnabled) {
                    val status = FormSectionStatus.INCOMPLETE
                    val currentUserCompany = user.company?.memberGroupId
                    val currentUserRoles = user.roles.mapNotNull { it.memberGroupId }.toSet()
                    // The same INCOMPLETE section query as in getAtAGlanceViewModel, matched on
                    // the user's own id, company member group and role member groups.
                    formSectionRepository.getFormUidsWhereSectionsAssignedByStatus(
                        status,
                        user.autodeskId,
                        currentUserCompany,
                        currentUserRoles
                    ).flowableList(Schedulers.io())
                        .switchMap(AtAGlanceGroupDraftsFlow(this, projectUid, listQuery, limit)::invoke)
                } else {
                    val createFormsFoAtAGlanceFlow = getCreatableFormTypes(projectUid)
                    // Drafts are matched by this.userUid as creator or by any uid in listQuery as
                    // assignee. No section-assigned form uids are excluded in this branch.
                    val myRecentDraftsFlow =
                        formsPlaceholderDao.observeMyRecentDraftsGroupPermissions(
                            projectUid = projectUid,
                            userUid = this.userUid,
                            listAssigneeUid = listQuery,
                            limit = limit,
                            status = Status.DRAFT.wireValue,
                            formUidsWithSectionsAssigned = emptyList()
                        )

                    Flowable.combineLatest(createFormsFoAtAGlanceFlow, myRecentDraftsFlow) { createableFormTypes, draftsMyEdit ->
                        AtAGlanceGroupCombiner(createableFormTypes, draftsMyEdit)
                    }
                }
            } else {
                Flowable.just(AtAGlanceViewModel())
            }
        }
        .subscribeOn(Schedulers.io())
    }
    // Both DAO streams are lists for the same uid, and only the first row of each is used. If no
    // template row exists the card is an empty TemplateCarouselItemViewModel even when a PDF row
    // is present. A missing PDF row is passed on as null.
    fun getTemplateCarouselItemViewModel(uid: String): Flowable<TemplateCarouselItemViewModel> =
        Flowable.combineLatest(
            fieldReportTypeDao.observeFieldReportTypeEntity(uid),
            fieldReportPdfDao.getByReportUid(uid)
        ) { entities, pdfs ->
            val entity = entities.firstOrNull()
            val pdf = pdfs.firstOrNull()

            entity?.let {
                toTemplateCarouselItemViewModel(it, pdf)
            } ?: TemplateCarouselItemViewModel()
        }
            .subscribeOn(Schedulers.io())

    // Picks the card's background image source, title and fallback drawable from one template row
    // and its optional PDF row.
    private fun toTemplateCarouselItemViewModel(
        typeEntity: FieldReportTypeEntity,
        fieldReportPdfEntity: FieldReportPdfEntity?
    ): TemplateCarouselItemViewModel {
        // The PDF path is taken only when hasPdf is exactly true and a PDF row exists. Otherwise
        // the template's own thumbnail URL is used.
        val backgroundImageResFetcherArgs = if (typeEntity.hasPdf == true && fieldReportPdfEntity != null) {
            // With BRD files enabled, the first binary of type FORM owned by the PDF's fileUid is
            // used. list() blocks. If none is found the args are null and a warning is logged.
            if (formsFeatureFlags.isFormsViewBrdFilesMobileEnabled) {
                val brdData = binaryResourceDownloader
                    .binariesForOwnerUid(fieldReportPdfEntity.fileUid)
                    .list()
                    .find { it.type == BinaryType.FORM }

                brdData?.let {
                    ResourceFetcherArgsFactory.createFormPdfThumbArgs(it, ProjectUid(fieldReportPdfEntity.projectUid))
                }.also {
                    if (it == null) {
                        Timber.w("BRD: PDF for Form not found in BRD.")
                    }
                }
            } else {
                // Legacy path: thumbnail args built from the PDF entity itself.
                ResourceFetcherArgsFactory.createFieldReportPdfThumbArgs(app, fieldReportPdfEntity)
            }

        } else {
            // Precondition: pgfThumbUrl must be non-null here, or the !! throws
            // NullPointerException. This branch is also reached when hasPdf is true but the PDF
            // row is missing.
            val download: CoreResourceDownload = coreResourceDownloadFactory.createResourceDownloadFormThumb(
                typeEntity.pgfThumbFileItem(),
                typeEntity.pgfThumbUrl!!,
                resources.getString(
                    R.string.resource_download_field_report_thumb_gg,
                    typeEntity.name ?: ""
                ),
                null
            )
            // Copies the download's fields into a ResourceDownload, turning the priority level
            // into its numeric value.
            val resourceDownload = ResourceDownload(
                download.downloadUrl,
                download.projectUid,
                download.resourceUid,
                download.fileName,
                download.description,
                download.resourceType,
                download.priorityLevel.value
            )
            ResourceFetcher.Args.PG(typeEntity.pgfThumbFileItem(), resourceDownload)
        }
        // formTitle is null when the row maps to no known template type.
        val formsType = typeEntity.fieldReportTemplateType()
        val formTitle = formsType?.let { resources.getString(it.readableString) }
        // No fallback drawable when the template has a PDF or the project is not in BUILD mode. A
        // null hasPdf counts as false. A template type of null shares the daily-report drawable.
        val defaultBackground = if (typeEntity.hasPdf ?: false || projectMode !== ProjectMode.BUILD) {
            null
        } else {
            when (formsType) {
                FieldReportTemplateTypes.DAILY_REPORT, null ->
                    R.drawable.acc_form_thumbnail_daily_report
                FieldReportTemplateTypes.COMMISSIONING ->
                    R.drawable.acc_form_thumbnail_commissioning
                FieldReportTemplateTypes.OTHER ->
                    R.drawable.acc_form_thumbnail_other
                FieldReportTemplateTypes.PUNCHLIST ->
                    R.drawable.acc_form_thumbnail_punchlist
                FieldReportTemplateTypes.QUALITY ->
                    R.drawable.acc_form_thumbnail_quality
                FieldReportTemplateTypes.SAFETY ->
                    R.drawable.acc_form_thumbnail_safety
                FieldReportTemplateTypes.TIME_SHEET ->
                    R.drawable.acc_form_thumbnail_time_sheet
            }
        }

        return TemplateCarouselItemViewModel(
            typeEntity.name,
            formTitle,
            defaultBackground,
            backgroundImageResFetcherArgs,
            typeEntity
        )
    }

    // Blocks for the first size the DAO emits, or uses 0 when the stream completes empty. Integer
    // division by 1000 truncates: 1999 bytes gives "1KB" and 999 gives "0KB". doOnError only runs
    // a side effect; blockingFirst still rethrows the error.
    @Suppress("MAGIC_NUMBER")
    fun fetchInstanceSizeByUid(
        instanceUid: String
    ): String =
        ((
            fieldReportInstanceDao
                .fetchInstanceSizeByUid(instanceUid)
                .doOnError { FetchInstanceSizeBytesErrorIgnorer(it) }
                .blockingFirst(0L) / 1000
            ).toString() + "KB")

    // The locations flag is read once per call, not per emission. The row re-renders whenever the
    // form data or the project users change. A missing form row gives an empty FormItemViewModel.
    @Suppress("MAGIC_NUMBER")
    fun getFormItemViewModel(uid: String, isFilterCreatedByOn: Boolean = false, showCreatedBy: Boolean = true): Flowable<FormItemViewModel> {
        val locationsEnabled = projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LOCATIONS)

        return Flowable.combineLatest(
            formsPlaceholderDao.getFormItemDataByInstanceUid(uid),
            projectUsersDao.currentProjectUsers(projectUid)
                .map { users -> UserDisplayNameMap(users) }
        ) { formItemData, userMap ->
            formItemData.firstOrNull()?.let {
                toFormItemViewModel(it, userMap, locationsEnabled, isFilterCreatedByOn, formsFeatureFlags.isStatusExpansionEnabled, showCreatedBy)
            } ?: FormItemViewModel()
        }.subscribeOn(Schedulers.io())
    }

    @Suppress("MAGIC_NUMBER")
    private fun toFormItemViewModel(
        item: FormItemData,
        userMap: Map<String, String>,
        isLocationEnabled: Boolean,
        isFilterCreatedByOn: Boolean,
        isStatusExpansionEnabled: Boolean,
        showCreatedBy: Boolean
    ): FormItemViewModel {
        // Turns one FormItemData row and a map of project user values into display text for a list
        // row.
        val statusFromEntry = Status.statusFrom(item.status)

        // reportNum is truncated with toInt() before formatting. A null number shows the "new"
        // string instead.
        val displayNumber: String = item.reportNum?.let {
            resources.getString(R.string.report_number, it.toInt())
        }
            ?: resources.getString(R.string.new_word)

        // With rename on in BUILD mode, the form's own name is used, falling back to the template
        // type name when it is null or empty, and to "" when both are null.
        val displayName: String = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_RENAME) && projectMode == ProjectMode.BUILD) {
            resources.getString(
                R.string.dash_title,
                item.formName.ifNullOrEmpty(item.templateTypeName ?: "")
            )
        } else resources.getString(R.string.dash_title, item.templateTypeName)

        // reportDate holds UTC epoch millis and is shown as a local date. A null date is passed
        // through as null.
        val date = LocalDateUtils.toDisplayString(item.reportDate?.toLong()?.utcMillisToLocalDate())

        val statusTextRes = Status.displayStringFrom(statusFromEntry, isStatusExpansionEnabled)

        val statusString = resources.getString(statusTextRes)

        // The status colour is resolved against a new theme and applied as an SRC_IN filter, so it
        // tints the whole drawable shape.
        val statusColorDrawable = PorterDuffColorFilter(
            resources.getColor(
                statusFromEntry.acsDisplayColor(),
                resources.newTheme()
            ),
            PorterDuff.Mode.SRC_IN
        )

        val locationId = item.locationId

        // A blocking location lookup for each row, done only when locations are enabled and the
        // row has a location id.
        val locationCacheModel = if (isLocationEnabled && locationId != null) {
            ggLocationRepository.ggGraphForUid(GGLocationUid(locationId), ">").maybe()
        } else null
        val locationFullName = locationCacheModel?.fullName()
        // The location is shown only when its full name is non-empty.
        val shouldShowLocation = isLocationEnabled && locationFullName?.isNotEmpty() == true
        // Despite their names, these hold userMap values looked up by the row's updatedBy and
        // createdBy ids. An unknown id gives null.
        val updatedByUid = userMap[item.updatedBy]
        val createdByUid = userMap[item.createdBy]

        // Order of choice: "created by" when the creator's value equals the updater's or the
        // created-by filter is on; otherwise "updated by" if known; otherwise "created by" if
        // known; otherwise none. Example: creator A, updater B, filter off gives "updated by B".
        val userSubtext = when {
            createdByUid?.isNotEmpty() == true && (createdByUid == updatedByUid || isFilterCreatedByOn) -> resources.getString(R.string.created_by_x, createdByUid)
            updatedByUid?.isNotEmpty() == true -> resources.getString(R.string.updated_by_x, updatedByUid)
            createdByUid?.isNotEmpty() == true -> resources.getString(R.string.created_by_x, createdByUid)
            else -> null
        }

        // This parses as (userSubtext?.isNotEmpty() ?: false) == true, so it is true only for a
        // non-null, non-empty subtext.
        val showUserSubtext = userSubtext?.isNotEmpty() ?: false == true

        return FormItemViewModel(
            reportNumText = displayNumber,
            titleText = displayName,
            dateText = date,
            descriptionText = item.title,
            statusText = statusString,
            statusColor = statusColorDrawable,
            isLocationVisible = shouldShowLocation,
            locationText = locationFullName,
            isUserTextVisible = (showUserSubtext && showCreatedBy),
            userText = userSubtext
        )
    }

    // A blank query with no filters gives one empty FormsBrowserViewModel and runs no queries.
    // Otherwise templates and instances are narrowed by the query and combined with the viewable
    // type map in FormsBrowserViewModelBuilder.
    fun getFormsBrowserViewModel(
        projectUid: String,
        searchQuery: String,
        formFilters: FormFilters
    ): Flowable<FormsBrowserViewModel> {
        val filterableForms = if (searchQuery.isBlank() && !formFilters.hasFilters()) Flowable.just(FormsBrowserViewModel()) else {
            // Flowable of template list
            val creatableFormsFlowable = if (searchQuery.isBlank()) getCreatableFormTypesFilterable(projectUid) else
                searchCreatableFormTypesFilterable(projectUid, searchQuery)
            // flowable of instances filtered by search text
            val searchInstancesFlowable = if (searchQuery.isBlank()) {
                formsPlaceholderDao.allFormsFilterable(projectUid)
            } else {
                // With locations on, the query is also run as a location search, and forms
                // matching the text or placed at any matched location are returned. Each new
                // location result restarts the form query through switchMap.
                if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LOCATIONS)) {
                    val ggLocationListSearchFlowable =
                        ggLocationRepository.ggSearchLocationsList(searchQuery, "*").flowableList()
                    ggLocationListSearchFlowable.switchMap { locations ->
                        formsPlaceholderDao.searchAndAtLocationFormsFilterable(
                            projectUid, searchQuery, locations.map { it.uid.uidString }
                        )
                    }
                } else {
                    formsPlaceholderDao.searchFormsFilterable(projectUid, searchQuery)
                }
            }
            // The first source maps each viewable template uid to its templateType.
            Flowable.combineLatest(getViewableFormTypeMap(projectUid), creatableFormsFlowable, searchInstancesFlowable, FormsBrowserViewModelBuilder(formFilters, searchQuery, this))
        }
        return (
            filterableForms.subscribeOn(Schedulers.io())
        )
    }

    fun getAllFormPlaceholders(projectUid: String): Flowable<List<FieldReportInstanceAtAGlance>> =
        formsPlaceholderDao.observeAllForms(projectUid)

    // For each emitted template row, the current user's permissions are computed synchronously and
    // wrapped with the row by FormTypeWithPermissionsBuilder.
    fun getTypeWithPermissions(formTemplateUid: String): Flowable<FormTypeWithPermissions> =
        fieldReportTypeDao.fetchFieldReportTypeByUid(formTemplateUid).switchMap { typeEntity ->
            Flowable.just(formPermissionManager.getCurrentUserPermissionsForTemplateType(typeEntity)).map {
                FormTypeWithPermissionsBuilder(typeEntity)(it)
            }
        }

    // The DAO returns a list of type uids and only the first is used. An instance with no type
    // gives one empty list.
    fun getAllPermissionedUsersFromInstanceUidForAcsComments(instanceUid: String): Flowable<List<String>> =
        fieldReportInstanceDao.getTypeUidByUid(instanceUid).switchMap { listResults ->
            listResults.firstOrNull()?.let { typeUid ->
                getAllPermissionedUsersFromTemplateTypeUidForAcsComments(typeUid)
            } ?: Flowable.just(emptyList())
        }

    // Each result is a "uid,type" mention string. Entries are de-duplicated by uid first. A user
    // without oxygenUid falls back to a blocking project-user lookup, and is dropped if that finds
    // nothing. Roles and companies without oxygenUid are dropped.
    fun getAllPermissionedUsersFromTemplateTypeUidForAcsComments(templateTypeUid: String): Flowable<List<String>> =
        getAllPermissionedUsers(templateTypeUid).map { permissionGrouping ->
            permissionGrouping.allDisplayNameModels(formsFeatureFlags.isStatusExpansionEnabled).distinctBy { it.uid }.mapNotNull { displayNameModel ->
                when (displayNameModel.displayType) {
                    DisplayNameModel.DisplayType.USER -> {
                        val uidValue = displayNameModel.oxygenUid?.uidString ?: let {
                            val projectUserEntity = projectUserDao.fetchByUserId(displayNameModel.uid).blockingGet()
                            return@let projectUserEntity?.autodeskId
                        }
                        uidValue?.let { "$uidValue,${MentionsHelper.MentionType.USER.value}" }
                    }
                    DisplayNameModel.DisplayType.ROLE -> displayNameModel.oxygenUid?.let { "$it,${MentionsHelper.MentionType.ROLE.value}" }
                    DisplayNameModel.DisplayType.COMPANY -> displayNameModel.oxygenUid?.let { "$it,${MentionsHelper.MentionType.COMPANY.value}" }
                }
            }
        }

    // Resolves the template row for the uid, then delegates to the entity overload. A newer
    // template emission replaces the older grouping stream.
    fun getAllPermissionedUsers(typeUid: String): Flowable<PermissionGrouping> =
        fieldReportsRepository.getTypeWithPermissions(typeUid).switchMap { typeWithPermissions ->
            getAllPermissionedUsers(typeWithPermissions.typeEntity)
        }

    // Direct user uids are fetched for reviewer, submitter, approver and manager. Group role ids
    // are fetched for reviewer, submitter and manager only. The seven lists are merged, then
    // joined with users reached through role and company permissions.
    fun getAllPermissionedUsers(type: FieldReportTypeEntity): Flowable<PermissionGrouping> {
        val templatePermissionsUids = getUidsFromType(type)
        val userRoleCompanyFlowable = getUserRoleCompanyFlowable(templatePermissionsUids)
        val reviews = fieldReportsRepository.userOrGroups(templatePermissionsUids.userReviewerUids)
        val submits = fieldReportsRepository.userOrGroups(templatePermissionsUids.userSubmitterUids)
        val approves = fieldReportsRepository.userOrGroups(templatePermissionsUids.userApproverUids)
        val managers = fieldReportsRepository.userOrGroups(templatePermissionsUids.userManagerUids)
        val roleReviews = fieldReportsRepository.usersFromRoleUids(templatePermissionsUids.groupReviewerRoleIds, projectUid)
        val roleSubmits = fieldReportsRepository.usersFromRoleUids(templatePermissionsUids.groupSubmitterRoleIds, projectUid)
        val roleMangers = fieldReportsRepository.usersFromRoleUids(templatePermissionsUids.groupManagerUids, projectUid)
        val userAndUserGroups = Flowable.combineLatest(
            reviews,
            submits,
            approves,
            managers,
            roleReviews,
            roleSubmits,
            roleMangers
        ) { reviewUsersOrGroups, submitUsersOrGroups, approvesUsersOrGroups,
            managersUsersOrGroups, roleReveiwUsersOrGroups, roleSubmitUsersOrGroups, roleMangersOrGroups ->
            PermissionedUserGroupsMerger(
                reviewUsersOrGroups,
                submitUsersOrGroups,
                approvesUsersOrGroups,
                managersUsersOrGroups,
                roleReveiwUsersOrGroups,
                roleSubmitUsersOrGroups,
                roleMangersOrGroups
            )
        }
        return Flowable.combineLatest(
            userRoleCompanyFlowable,
            userAndUserGroups
        ) { userRoleCompanyModels, userAndUserGroups ->
            PermissionedUsersGrouper(userRoleCompanyModels, userAndUserGroups)
        }
    }

    // Destructuring binds the four results of getReviewSubmitPermissions by position (component1
    // to component4). The order of names on each line therefore decides which list fills which
    // field.
    private fun getUidsFromType(type: FieldReportTypeEntity): TemplatePermissionUids {
        val (userReviewerUids, userApproverUids, userSubmitterUids, userManagerUids) =
            type.getReviewSubmitPermissions(ReportPermissionObject.UserPermission)
        val (groupReviewerRoleIds, groupSubmitterRoleIds, groupApproverUids, groupManagerUids) =
            type.getReviewSubmitPermissions(ReportPermissionObject.GroupPermission)
        val (roleReviewerIds, roleApproverUids, roleSubmitterIds, roleManagerUids) =
            type.getReviewSubmitPermissions(ReportPermissionObject.RolePermission)
        val (companyReviewerIds, companySubmitterIds, companyApproverUids, companyManagerUids) =
            type.getReviewSubmitPermissions(ReportPermissionObject.CompanyPermission)

        // Positional arguments: this order must match TemplatePermissionUids' constructor.
        return TemplatePermissionUids(
            userReviewerUids,
            userApproverUids,
            userSubmitterUids,
            userManagerUids,
            groupReviewerRoleIds,
            groupSubmitterRoleIds,
            groupApproverUids,
            groupManagerUids,
            roleReviewerIds,
            roleApproverUids,
            roleSubmitterIds,
            roleManagerUids,
            companyReviewerIds,
            companySubmitterIds,
            companyApproverUids,
            companyManagerUids
        )
    }

    // With template group permissions off, this emits one empty UsersWithRolesAndCompanies and no
    // role or company queries run. With it on, eight role and company lookups are combined. Any
    // change restarts the user lookup through switchMap.
    private fun getUserRoleCompanyFlowable(templatePermissionUids: TemplatePermissionUids): Flowable<UsersWithRolesAndCompanies> {
        return if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_TEMPLATE_GROUP_PERMISSIONS)) {
            val reviewerRoleModels = getRoles(templatePermissionUids.roleReviewerIds)
            val submitterRoleModels = getRoles(templatePermissionUids.roleSubmitterIds)
            val approverRoleModels = getRoles(templatePermissionUids.roleApproverUids)
            val managerRoleModels = getRoles(templatePermissionUids.roleManagerUids)

            val reviewerCompanyModels = getCompanies(templatePermissionUids.companyReviewerIds)
            val submitterCompanyModels = getCompanies(templatePermissionUids.companySubmitterIds)
            val approverCompanyModels = getCompanies(templatePermissionUids.companyApproverUids)
            val managerCompanyModels = getCompanies(templatePermissionUids.companyManagerUids)

            Flowable.combineLatest<List<RoleModel>, List<RoleModel>, List<RoleModel>, List<RoleModel>,
                List<CompanyModel>, List<CompanyModel>, List<CompanyModel>, List<CompanyModel>, RolesAndCompanies>(
                reviewerRoleModels,
                submitterRoleModels,
                approverRoleModels,
                managerRoleModels,
                reviewerCompanyModels,
                submitterCompanyModels,
                approverCompanyModels,
                managerCompanyModels
            ) { rra, rsa, raa, rma, cra, csa, caa, cma ->
                RolesAndCompaniesBuilder(
                    roleReviewerModels = rra,
                    roleSubmitterModels = rsa,
                    roleApproverModels = raa,
                    roleManagerModels = rma,
                    companyReviewerModels = cra,
                    companySubmitterRoles = csa,
                    companyApproverRoles = caa,
                    companyManagerModels = cma
                )
            }.switchMap { rolesAndCompanies ->
                getReviewAndSubmitUsersFromRolesAndCompanies(
                    rolesAndCompanies
                )
            }
        } else {
            Flowable.just(UsersWithRolesAndCompanies())
        }
    }

    // The user is read once when the method is called. An absent user gives an empty list. Types
    // that pass the view check but have a null templateType are dropped.
    private fun getViewableFormTypeNames(projectUid: String): Flowable<List<String>> {
        return Flowable.combineLatest(
            getSingleGetCurrentUser(),
            formsPlaceholderDao.getAllFieldReportTypeAtAGlanceByProjectUid(projectUid)
        ) { userAtStartOfObservation, fieldReportTypesAtAGlance ->
            val user = userAtStartOfObservation.orElse(null) ?: return@combineLatest emptyList()
            fieldReportTypesAtAGlance
                .filter { typesAtAGlance ->
                    val permissions = formPermissionManager.getUserPermissionsForTemplateType(
                        user,
                        typesAtAGlance
                    )
                    // hasInReviewOrClosed is a synchronous DAO call made for each type that fails
                    // the permission check. The type stays visible if it has at least one instance
                    // in review or closed.
                    hasPermissionToViewFormType(permissions) ||
                        formsPlaceholderDao.hasInReviewOrClosed(typesAtAGlance.uid).isNotEmpty()
                }
                .mapNotNull { it.templateType }
        }.subscribeOn(Schedulers.io())
    }

    // Same filter as getViewableFormTypeNames, but keyed by template uid. associate keeps the last
    // entry if a uid repeats.
    private fun getViewableFormTypeMap(projectUid: String): Flowable<Map<String, String?>> {
        return Flowable.combineLatest(
            getSingleGetCurrentUser(),
            formsPlaceholderDao.getAllFieldReportTypeAtAGlanceByProjectUid(projectUid)
        ) { userAtStartOfObservation, fieldReportTypesAtAGlance ->
            val user = userAtStartOfObservation.orElse(null) ?: return@combineLatest emptyMap()
            fieldReportTypesAtAGlance
                .filter { typesAtAGlance ->
                    val permissions = formPermissionManager.getUserPermissionsForTemplateType(
                        user,
                        typesAtAGlance
                    )
                    hasPermissionToViewFormType(permissions) ||
                        formsPlaceholderDao.hasInReviewOrClosed(typesAtAGlance.uid).isNotEmpty()
                }
                .associate { it.uid to it.templateType }
        }.subscribeOn(Schedulers.io())
    }

    fun getViewableFormTypes(
        projectUid: String,
        folderUid: String? = null
    ): Flowable<List<FieldReportTypePlaceholder>> =
        getViewableFormTypesWithPermissions(projectUid, folderUid, isActive = true)

    // With the archive enhancements flag off, archived templates are never listed.
    fun getArchivedViewableFormTypes(
        projectUid: String,
        folderUid: String? = null
    ): Flowable<List<FieldReportTypePlaceholder>> =
        if (formsFeatureFlags.isFormsArchiveDeleteFormTemplateEnhancementsEnabled) {
            getViewableFormTypesWithPermissions(projectUid, folderUid, isActive = false)
        } else {
            Flowable.just(emptyList())
        }

    fun getCreatableFormTypes(projectUid: String, folderUid: String? = null):
        Flowable<List<FieldReportTypePlaceholder>> = getCreatableFormTypesWithPermissions(projectUid, folderUid)

    // The map only widens the element type from the filterable row to the placeholder type.
    fun searchCreatableFormTypes(projectUid: String, searchQuery: String):
        Flowable<List<FieldReportTypePlaceholder>> =
        searchCreatableFormTypesFilterable(projectUid, searchQuery).map<List<FieldReportTypePlaceholder>> { it }

    fun getCreatableFormTypesFilterable(projectUid: String, folderUid: String? = null):
        Flowable<List<FieldReportTypeFilterable>> = getCreateableFormTypesWithPermissionsFilterable(projectUid, folderUid)

    fun searchCreatableFormTypesFilterable(projectUid: String, searchQuery: String):
        Flowable<List<FieldReportTypeFilterable>> = getCreateableFormTypesWithPermissionsFilterable(projectUid, searchQuery)

    /**
     * Returns the currently authorized user if available in project mode BUILD.
     */
    private fun getSingleGetCurrentUser(): Flowable<Optional<UserModel>> {
        // Flowable.just evaluates its argument at once, so single() runs on the caller's thread
        // when this method is called, not at subscription. The stream emits that one snapshot and
        // never updates. Outside BUILD mode it emits an empty Optional.
        return Flowable.just(
            Optional.ofNullable(
                if (projectMode === ProjectMode.BUILD) userRepository.currentUser().single() else null
            )
        )
    }

    private fun getViewableFormTypesWithPermissions(
        projectUid: String,
        folderUid: String? = null,
        isActive: Boolean = true
    ): Flowable<List<FieldReportTypePlaceholder>> {
        val fieldReportTypesAtAGlanceFlowable: Flowable<List<FieldReportTypeAtAGlance>> =
            if (formsFeatureFlags.isFormsArchiveDeleteFormTemplateEnhancementsEnabled) {
                // With the archive flag on, inactive types are listed only for no folder or the
                // archived pseudo-folder; any other folder gives an empty list. Active types are
                // filtered by folder; a null folder matches no row (SQL `folder_uid = NULL`), so it
                // gives an empty list without a query.
                if (!isActive) {
                    if (folderUid == null || folderUid == FOLDER_ARCHIVED_UID) {
                        formsPlaceholderDao.getAllFieldReportTypeAtAGlanceByProjectUid(
                            projectUid,
                            INACTIVE_ARCHIVED
                        )
                    } else {
                        Flowable.just(emptyList())
                    }
                } else if (folderUid == null) {
                    Flowable.just(emptyList())
                } else {
                    formsPlaceholderDao.getFieldReportTypeAtAGlanceByFolder(
                        projectUid,
                        folderUid,
                        FIELD_REPORT_TYPE_STATUS_ACTIVE
                    )
                }
            } else {
                // Without the archive flag, a blank folder lists every template of the project
                // instead of none.
                if (folderUid.isNullOrBlank()) {
                    formsPlaceholderDao.getAllFieldReportTypeAtAGlanceByProjectUid(projectUid)
                } else {
                    formsPlaceholderDao.getFieldReportTypeAtAGlanceByFolder(projectUid, folderUid)
                }
            }

        // The lambda's return type is explicit because its early return gives emptyList() when
        // there is no user.
        return Flowable.combineLatest<Optional<UserModel>, List<FieldReportTypeAtAGlance>, List<FieldReportTypePlaceholder>>(
            getSingleGetCurrentUser(),
            fieldReportTypesAtAGlanceFlowable
        ) { userAtStartOfObservation, fieldReportTypesAtAGlance ->
            val user = userAtStartOfObservation.orElse(null) ?: return@combineLatest emptyList()
            fieldReportTypesAtAGlance.filter { typesAtAGlance ->
                val permissions = formPermissionManager.getUserPermissionsForTemplateType(
                    user,
                    typesAtAGlance
                )
                hasPermissionToViewFormType(permissions) ||
                    formsPlaceholderDao.hasInReviewOrClosed(typesAtAGlance.uid).isNotEmpty()
            }
        }.subscribeOn(Schedulers.io())
    }

    // Unlike the viewable lists, there is no fallback for in-review or closed instances: only
    // create permission counts. A blank folder means all templates.
    private fun getCreatableFormTypesWithPermissions(
        projectUid: String,
        folderUid: String? = null
    ): Flowable<List<FieldReportTypePlaceholder>> {
        val fieldReportTypesAtAGlanceFlowable: Flowable<List<FieldReportTypeAtAGlance>> =
            if (folderUid.isNullOrBlank()) {
                formsPlaceholderDao.getAllFieldReportTypeAtAGlanceByProjectUid(projectUid)
            } else {
                formsPlaceholderDao.getFieldReportTypeAtAGlanceByFolder(projectUid, folderUid)
            }

        return Flowable.combineLatest<Optional<UserModel>, List<FieldReportTypeAtAGlance>, List<FieldReportTypePlaceholder>>(
            getSingleGetCurrentUser(),
            fieldReportTypesAtAGlanceFlowable
        ) { userAtStartOfObservation, fieldReportTypesAtAGlance ->
            val user = userAtStartOfObservation.orElse(null) ?: return@combineLatest emptyList()
            fieldReportTypesAtAGlance.filter { typesAtAGlance ->
                val permissions = formPermissionManager.getUserPermissionsForTemplateType(
                    user,
                    typesAtAGlance
                )
                hasPermissionToCreateFormType(permissions)
            }
        }.subscribeOn(Schedulers.io())
    }

    private fun getCreateableFormTypesWithPermissionsFilterable(
        projectUid: String,
        searchQuery: String? = null
    ): Flowable<List<FieldReportTypeFilterable>> {
        val fieldReportTypesFilterable: Flowable<List<FieldReportTypeFilterable>> =
            if (searchQuery.isNullOrEmpty()) {
                formsPlaceholderDao.allFieldReportTypeFilterable(projectUid)
            } else {
                formsPlaceholderDao.searchFieldReportTypeFilterable(projectUid, searchQuery)
            }

        return Flowable.combineLatest(
            getSingleGetCurrentUser(),
            fieldReportTypesFilterable
        ) { userAtStartOfObservation, fieldReportTypes ->
            val user = userAtStartOfObservation.orElse(null) ?: return@combineLatest emptyList()
            fieldReportTypes.filter { typesFilterable ->
                val permissions = formPermissionManager.getUserPermissionsForTemplateType(
                    user,
                    typesFilterable
                )
                hasPermissionToCreateFormType(permissions)
            }
        }.subscribeOn(Schedulers.io())
    }

    private fun getActiveFieldReportTypeQuery(projectUid: String, folderUid: String?): String {
        return with(StringBuilder()) {
            append("SELECT * FROM field_report_types WHERE ")
            append("project_uid = '${projectUid}' ")
            if (!TextUtils.isEmpty(folderUid)) {
                append("AND folder_uid = '${folderUid}' ")
            }
            append("AND status = 'active' ")
                .append("ORDER BY name COLLATE NOCASE ASC")
                .toString()
        }
    }

    fun getForms(formInstanceUids: List<String>): Flowable<List<FieldReportInstanceEntity>> {
        return fieldReportInstanceDao.fetchInstancesByUids(formInstanceUids)
    }

    // The string uids are wrapped as RoleUid and the query result is exposed as a Flowable list.
    // The company helpers below follow the same pattern with CompanyUid.
    fun getRoles(roleUids: List<String>): Flowable<List<RoleModel>> {
        return roleRepository.byRoleUids(roleUids.map { RoleUid(it) }).flowableList()
    }

    fun getRolesWithList(roleUids: List<String>): Flowable<List<RoleListModel>> {
        return roleRepository.byRoleUidsWithList(roleUids.map { RoleUid(it) }).flowableList()
    }

    fun getAllRoles(): Flowable<List<RoleModel>> {
        return roleRepository.selectAll().flowableList()
    }

    fun getCompanies(companyUids: List<String>): Flowable<List<CompanyModel>> {
        return companyRepository.byCompanyUids(companyUids.map { CompanyUid(it) }).flowableList()
    }

    fun getCompaniesWithList(companyUids: List<String>): Flowable<List<CompanyListModel>> {
        return companyRepository.byCompanyUidsWithList(companyUids.map { CompanyUid(it) }).flowableList()
    }

    fun getAllCompanies(): Flowable<List<CompanyModel>> {
        return companyRepository.selectAll().flowableList()
    }

    fun getUserModelsByIxleBexUid(userUids: List<IxleBexUid>): Flowable<List<UserModel>> {
        return userRepository.getUsersByIxleBexUid(userUids).flowableList()
    }

    // Looks up users by UserUid, then joins them with project-user rows through toPGUidUserModel.
    fun getBuildUsersWithPGUids(userUids: List<String>): Flowable<List<PGUidWithUserModel>> {
        return userRepository.usersByUids(userUids.map { UserUid(it) }).flowableList().toPGUidUserModel()
    }

    fun getAllBuildUsers(): Flowable<List<UserListModel>> {
        return userRepository.listOfUsers().flowableList()
    }

    // Unlike getSingleGetCurrentUser, this does not check project mode and follows the
    // repository's stream rather than a single snapshot.
    fun getCurrentBuildUser(): Flowable<Optional<UserModel>> =
        userRepository.currentUser().flowableOptional().map { CurrentBuildUserMapper(it) }

    // Reviewers, submitters, approvers and managers are each resolved from their role and company
    // models. The four lists are combined with the original models in
    // UsersWithRolesAndCompaniesBuilder.
    fun getReviewAndSubmitUsersFromRolesAndCompanies(
        rolesAndCompanies: RolesAndCompanies
    ): Flowable<UsersWithRolesAndCompanies> {
        val reviewers =
            getUsersFromRolesAndCompanies(
                rolesAndCompanies.roleReviewerModels,
                rolesAndCompanies.companyReviewerModels
            )
        val submitters =
            getUsersFromRolesAndCompanies(
                rolesAndCompanies.roleSubmitterModels,
                rolesAndCompanies.companySubmitterModels
            )
        val approvers =
            getUsersFromRolesAndCompanies(
                rolesAndCompanies.roleApproverModels,
                rolesAndCompanies.companyApproverModels
            )
        val managers =
            getUsersFromRolesAndCompanies(
                rolesAndCompanies.roleManagerModels,
                rolesAndCompanies.companyManagerModels
            )
        return Flowable.combineLatest(
            reviewers, submitters, approvers, managers,
            UsersWithRolesAndCompaniesBuilder(rolesAndCompanies)
        )
    }

    private fun getUsersFromRolesAndCompanies(
        roleModels: List<RoleModel>,
        companyModels: List<CompanyModel>
    ): Flowable<List<PGUidWithUserModel>> {
        // usersBy takes user, company and role ids in that order. No direct users are passed here,
        // and role or company models without a memberGroupId are skipped.
        return userRepository
            .usersBy(
                emptyList(),
                companyModels.mapNotNull { it.memberGroupId },
                roleModels.mapNotNull { it.memberGroupId }
            )
            .flowableList()
            .toPGUidUserModel()
    }

    // The parameters run companies, roles, users, but usersBy takes users, companies, roles, so
    // the lists are reordered here. Named arguments at call sites avoid mixing them up. A null
    // list is treated as empty.
    fun getBuildUsers(
        companiesOxygenId: List<OxygenUid>? = null,
        rolesOxygenId: List<OxygenUid>? = null,
        usersOxygenId: List<OxygenUid>? = null
    ): Flowable<List<UserModel>> {
        return userRepository
            .usersBy(
                usersOxygenId?.filterNotNull() ?: emptyList(),
                companiesOxygenId?.filterNotNull() ?: emptyList(),
                rolesOxygenId?.filterNotNull() ?: emptyList()
            )
            .flowableList()
    }

    fun getPGUids(
        companiesOxygenId: List<OxygenUid>? = null,
        rolesOxygenId: List<OxygenUid>? = null,
        usersOxygenId: List<OxygenUid>? = null
    ): Flowable<List<PGUidWithUserModel>> {
        return getBuildUsers(companiesOxygenId, rolesOxygenId, usersOxygenId).toPGUidUserModel()
    }

    // For each user list, the users' ids are collected and matched to project-user rows of the
    // field projectUid. PgUidUserModelMapper gets both lists. A new user list cancels the previous
    // row query.
    private fun Flowable<List<UserModel>>.toPGUidUserModel(): Flowable<List<PGUidWithUserModel>> =
        switchMap {
            val autodeskIds = it.map { user ->
                user.autodeskId.uidString
            }
            projectUserDao
                .fetchByProjectUidAndAutodeskIds(projectUid, autodeskIds).map { projectUserEntities ->
                    PgUidUserModelMapper(it)(projectUserEntities)
                }
        }

    // Emits again whenever the template permissions, the instance or the current user change. The
    // edit check uses the older canSubmit and canManage flags with this repository's userUid.
    fun isFormEditable(formInstanceUid: FormInstanceUid, templateUid: FormTemplateUid): Flowable<Boolean> {
        val permissions = getTypeWithPermissions(templateUid.uidString)
        val instance = fieldReportInstanceDao.fetchInstanceByUid(formInstanceUid.uidString).map { FormEditableInstance(it) }
        val currentUser = getCurrentBuildUser()

        return Flowable.combineLatest(permissions, instance, currentUser) { formTypeWithPermissions, fieldReportInstance, userModelOptional ->
            fieldReportInstance.isEditable(
                type = formTypeWithPermissions.typeEntity,
                currentUserUid = userUid,
                hasSubmitPermission = formTypeWithPermissions.formTypePermissions.canSubmit,
                hasManagePermission = formTypeWithPermissions.formTypePermissions.canManage,
                isStatusExpansionEnabled = formsFeatureFlags.isStatusExpansionEnabled,
                isFormsManagerPdfSequentialEnabled = formsFeatureFlags.isFormsManagerPdfSeqEnabled,
                userModel = userModelOptional.orElse(null),
                projectFlags = projectFlags
            )
        }
    }

    fun getFormItemsAndComments(formInstanceUid: String): Flowable<List<CommentItem>> {
        // getFormIdentifierData is evaluated at once, blocking when this method is called.
        // Comments are then grouped by entityUrn so that each schema item's count and unread state
        // come from one map lookup.
        return Flowable.combineLatest(
            getFormComments(formInstanceUid),
            fieldReportInstanceDao.fetchSingleInstanceByUid(formInstanceUid),
            Flowable.just(getFormIdentifierData(formInstanceUid))
        ) { commentList, formEntity, formIdentifier ->
            val commentMap = commentList.groupBy { it.entityUrn }

            // A form whose pgForm is null or empty makes the stream fail with
            // IllegalArgumentException. The list only works for JSON forms.
            val schemaItems = getPgfFormJson(formEntity.pgForm)?.let {
                constructSchemaItems(layoutElementJson = it.pgfJson.layout)
                    .map { schemaItem ->
                        CommentItem(
                            entityUrn = if (schemaItem.type == "section") {
                                EntityUrn.FormSection(formInstanceUid, schemaItem.schemaUid)
                            } else {
                                EntityUrn.FormQuestion(formInstanceUid, schemaItem.schemaUid)
                            },
                            title = schemaItem.title,
                            numComments = commentMap[
                                if (schemaItem.type == "section") {
                                    EntityUrn.FormSection(formInstanceUid, schemaItem.schemaUid)
                                } else {
                                    EntityUrn.FormQuestion(formInstanceUid, schemaItem.schemaUid)
                                }
                            ]?.size ?: 0,
                            hasUnread = commentMap[
                                if (schemaItem.type == "section") {
                                    EntityUrn.FormSection(formInstanceUid, schemaItem.schemaUid)
                                } else {
                                    EntityUrn.FormQuestion(formInstanceUid, schemaItem.schemaUid)
                                }
                            ]?.hasUnread() == true,
                            pushOperationOverrideAddComment = if (schemaItem.itemNumber == null) {
                                resources.getString(
                                    R.string.forms_op_section_adding_comment_section,
                                    formIdentifier,
                                    schemaItem.sectionNumber.toString()
                                )
                            } else {
                                resources.getString(
                                    R.string.forms_op_section_adding_comment_question,
                                    formIdentifier,
                                    schemaItem.sectionNumber,
                                    schemaItem.itemNumber
                                )
                            }
                        )
                    }
            } ?: throw IllegalArgumentException("Tried to get comment list from a pdf")

            schemaItems
        }
    }

    fun observeTypeUidForFormInstanceUid(formInstanceUid: String): Flowable<List<String>> {
        return fieldReportInstanceDao.observeTypeUidForFormInstanceUid(formInstanceUid)
    }

    // Finds the schema item whose schemaUid equals the URN's second identifier and uses its
    // numbered title. A form with no JSON, or no match, falls back to the generic comments string.
    fun getCommentTitle(entityUrn: EntityUrn): Flowable<String> {
        return fieldReportInstanceDao.fetchSingleInstanceByUid(entityUrn.formUid).map {
            getPgfFormJson(it.pgForm)?.let { form ->
                constructSchemaItems(layoutElementJson = form.pgfJson.layout).find { schemaItem ->
                    schemaItem.schemaUid == entityUrn.secondIdentifier
                }?.title
            } ?: resources.getString(R.string.comments)
        }
    }

    /**
     * Takes a layoutElementJson recursively parsing and uses the type, label, and schema fields to
     * construct a list of schema items with title locations for a form.
     * Section numbers and variables are passed in when recursing to track where we are in the
     * metadata, and we only add entries to the list in specific cases (a section or field but not
     * inside a table).
     */
    private fun constructSchemaItems(
        sectionNumber: Int = 0,
        fieldNumber: Int = 0,
        layoutElementJson: LayoutElementJson,
        schemaItem: MutableList<SchemaItem> = mutableListOf()
    ): List<SchemaItem> {
        // Only "section" and "field" elements produce entries. A "table" element produces none,
        // and its children are not visited either.
        val isSectionOrFieldElement = layoutElementJson.type == "section" || layoutElementJson.type == "field"
        // An element whose single child is a signature value is skipped as a flattened signature
        // page, but its children are still walked.
        val isFlattenedSignaturePage = layoutElementJson.children?.size == 1 && layoutElementJson.children.firstOrNull()?.valueName == VALUE_NAME_SIGNATURE
        val isInsideTable = layoutElementJson.type == "table"

        if (isSectionOrFieldElement && !isFlattenedSignaturePage) {
            val isSection = layoutElementJson.type != "field"
            // Example: section 2 labelled "Site" gives "2. Site", and field 3 inside it labelled
            // "Wind" gives "2.3 Wind".
            val sectionTitle = if (isSection) {
                "$sectionNumber. ${layoutElementJson.label}"
            } else "$sectionNumber.$fieldNumber ${layoutElementJson.label}"

            schemaItem.add(
                SchemaItem(
                    type = layoutElementJson.type,
                    schemaUid = layoutElementJson.schema ?: (sectionNumber - 1).toString(),
                    title = sectionTitle,
                    sectionNumber = sectionNumber,
                    itemNumber = if (fieldNumber > 0 && !isSection) fieldNumber else null
                )
            )
        }
        if (!isInsideTable) {
            layoutElementJson.children?.forEachIndexed { index, innerChild ->

                // Children of a section keep its number; other children are numbered by position
                val childSectionNumber = when (layoutElementJson.type) {
                    "section" -> sectionNumber
                    else -> index + 1
                }

                // Signature children are skipped together with their whole subtree.
                if (innerChild.valueName != VALUE_NAME_SIGNATURE) {
                    // Example: a root with two sections, the second holding three fields, gives
                    // "1. A", "2. B", "2.1 x", "2.2 y", "2.3 z". A child of any non-section
                    // container is renumbered from its own position.
                    constructSchemaItems(
                        childSectionNumber,
                        index + 1,
                        innerChild,
                        schemaItem
                    )
                }
            }
        }
        // The same mutable list is passed down every call, so the top-level call returns all
        // entries in depth-first order.
        return schemaItem
    }

    // Null or empty input gives null. Otherwise the JSON is parsed with Jackson's readValue, which
    // throws on malformed input.
    private fun getPgfFormJson(pgForm: String?) =
        pgForm?.takeIf { it.isNotEmpty() }
            ?.let {
                JsonHelper.getMapper().readValue(
                    pgForm,
                    FieldReportPgFormJson::class.java
                )
            }

    fun getComments(entityUrn: String): Flowable<List<CommentListModel>> {
        return commentRepository.forDestinationSorted(entityUrn).flowableList()
    }

    fun getFormComments(formInstanceUid: String): Flowable<List<CommentListModel>> {
        return commentRepository.byCommentParentDestination(formInstanceUid).flowableList()
    }

    // Pushes a form comment as an operation and returns its uid. The author is the oxygen uid at
    // the moment of the call.
    fun postComment(body: String, entityUrn: EntityUrn): OperationUid {
        return commentRepository.pushFormComment(
            operationDescription = resources.getString(R.string.creating_form_comment),
            createdBy = getOxygenUid(),
            body = body,
            entityUrn = entityUrn
        )
    }

    fun getAllFormComments(): Flowable<List<CommentListModel>> {
        return commentRepository.byCommentType(CommentType.FORMS).flowableList()
    }

    // Drops comments authored by the current oxygen uid, read again for each comment.
    fun getAllNonUserFormComments(): Flowable<List<CommentListModel>> {
        return getAllFormComments().map { list ->
            list.filter { comment ->
                comment.createdBy != getOxygenUid().uidString
            }
        }
    }

    // From all form comments, the distinct authors and distinct parent form uids are collected for
    // user and form lookups. Comments are split by isUnread, where null counts as read. A new
    // comment list restarts both lookups.
    fun getBottomSheetComments(): Flowable<BottomSheetCommentsViewModel> {
        return commentRepository.byCommentType(CommentType.FORMS).flowableList()
            .switchMap { commentList ->
                val uniqueByCreatedBy = commentList
                    .distinctBy { it.createdBy }
                val usersWhoPostedComments = uniqueByCreatedBy.map { OxygenUid(it.createdBy) }

                val formCommentList = commentList
                    .distinctBy { it.destinationParentUid }

                val parentEntityUrns = formCommentList.mapNotNull { it.destinationParentUid }

                val (commentsWithUnread, commentsWithoutUnread) = commentList
                    .partition { it.isUnread == true }

                Flowable.combineLatest(
                    getBuildUsers(usersOxygenId = usersWhoPostedComments),
                    getForms(parentEntityUrns),
                    BottomSheetCommentsBuilder(
                        commentsWithoutUnread,
                        commentsWithUnread,
                        this
                    )
                )
            }
    }

    fun readAllComments(formInstanceUid: String, list: List<CommentUid>): List<OperationUid> {
        return commentRepository.markFormCommentsAsRead(
            operationDescription = resources.getString(R.string.reading_comments),
            formUid = formInstanceUid,
            commentUidList = list
        )
    }

    // Unread comments are grouped by parent uid, or by their own destination when there is no
    // parent. Each key is parsed as an EntityUrn to get its form uid. If parsing fails the raw key
    // is used. finally makes sure the read operation is pushed in both cases. Example:
    // "urn…question" keys resolve to their form uid, a plain instance uid stays as is.
    fun readAllUnreadComments(): Single<List<OperationUid>> =
        commentRepository.selectAllUnreadForType(CommentType.FORMS).singleList()
            .map { listAll ->
                val operationUidList = mutableListOf<OperationUid>()

                val destinationUidToList = listAll.groupBy { it.destinationParentUid ?: it.destinationUid }

                destinationUidToList.keys.forEach { urnString ->
                    var formInstanceUid = urnString
                    val urnList = destinationUidToList[urnString]
                    if (urnList != null) {
                        try {
                            formInstanceUid = EntityUrn.toEntityUrn(formInstanceUid).formUid
                        } catch (e: EntityUrnException) {
                            // Not an entity URN: the destination uid itself is used as the form uid
                        } finally {
                            operationUidList.addAll(readAllComments(formInstanceUid, urnList.map { it.uid }))
                        }
                    }
                }

                // Returns a read-only copy of the collected operation uids.
                operationUidList.toImmutableList()
            }

    // Blocking read. If no row is found, a default row with the "unknown" string as its template
    // name is used. The identifier is "#12" for report number 12.0, otherwise the template type
    // name, or "" when that is null.
    private fun getFormIdentifierData(fieldReportInstanceUid: String): String {
        return formsPlaceholderDao.getFormIdentifierDataByInstanceUid(fieldReportInstanceUid)
            .blockingGet(FormIdentifierData(fieldReportInstanceUid, null, resources.getString(R.string.unknown))).let {
                it.reportNum?.let { num -> "#${num.toInt()}" } ?: it.templateTypeName.orEmpty()
            }
    }

    // These operation descriptions all block through getFormIdentifierData.
    fun getSetFormAssigneeOperationDescription(fieldReportInstanceUid: String): String {
        return resources.getString(R.string.forms_op_form_reassign, getFormIdentifierData(fieldReportInstanceUid))
    }
    fun getSetFormSectionAssigneeOperationDescription(fieldReportInstanceUid: String, sectionNumber: Int): String {
        return resources.getString(R.string.forms_op_form_reassign_section, getFormIdentifierData(fieldReportInstanceUid), sectionNumber.toString())
    }

    fun getSetLocationOperationDescription(fieldReportInstanceUid: String): String {
        return resources.getString(R.string.forms_op_form_update_location, getFormIdentifierData(fieldReportInstanceUid))
    }

    // Blocking: list() waits for the sections, and each section then makes further blocking
    // lookups for the assignee name and the current-user check.
    fun getSectionAssigneeData(formUid: FormUid): List<SectionAssigneeData> {
        return formSectionRepository.getByFormUid(formUid).list().map {
            SectionAssigneeData(
                sectionUid = it.uid,
                status = it.status,
                assigneeId = it.assigneeId,
                assigneeeType = it.assigneeType,
                assigneeName = getSectionAssigneeName(it.assigneeId, it.assigneeType),
                isCurrentUserAssigned = getIsSectionAssignedToCurrentUser(it.assigneeId, it.assigneeType)
            )
        }
    }

    // The same mapping as getSectionAssigneeData, run for every emission. The blocking lookups
    // happen on the thread that delivers the emission.
    fun getSectionAssigneeDataFlowable(formUid: FormUid): Flowable<List<SectionAssigneeData>> {
        return formSectionRepository.getByFormUid(formUid).flowableList()
            .map { formSectionModels ->
                formSectionModels.map {
                    SectionAssigneeData(
                        sectionUid = it.uid,
                        status = it.status,
                        assigneeId = it.assigneeId,
                        assigneeeType = it.assigneeType,
                        assigneeName = getSectionAssigneeName(it.assigneeId, it.assigneeType),
                        isCurrentUserAssigned = getIsSectionAssignedToCurrentUser(it.assigneeId, it.assigneeType)
                    )
                }
            }
    }

    // Starts from the non-assignee text, which stays only for unrecognised types. apply runs even
    // when the lookup returns null, so a missing user or role first becomes the "former" text.
    // That text is replaced only by an active user's displayName or an active role's name.
    // Companies use their name without a status check.
    private fun getSectionAssigneeName(assigneeOxygenId: String, assigneeType: FormAssigneeType): String {
        var name = resources.getString(R.string.field_reports_section_assignment_non_assignee)
        when (assigneeType) {
            FormAssigneeType.USER -> {
                userRepository.getUserByOxygenUid(OxygenUid(assigneeOxygenId)).maybe().apply {
                    name = resources.getString(R.string.field_reports_section_assignment_former_user)

                    this?.takeIf { it.status == UserStatus.ACTIVE }?.displayName?.let {
                        name = it
                    }
                }
            }
            FormAssigneeType.ROLE -> {
                roleRepository.byMemberGroupId(OxygenUid(assigneeOxygenId)).maybe().apply {
                    name = resources.getString(R.string.field_reports_section_assignment_former_role)

                    this?.takeIf { it.status == ROLE_ACTIVE_STATUS }?.name?.let {
                        name = it
                    }
                }
            }
            FormAssigneeType.COMPANY -> {
                companyRepository.byMemberGroupId(OxygenUid(assigneeOxygenId)).maybe().apply {
                    name = this?.name ?: resources.getString(R.string.field_reports_section_assignment_former_company)
                }
            }
            else ->
                Timber.v("Assignee type $assigneeType not recognized.")
        }
        return name
    }

    // Returns false when there is no current user. For roles, it loads the user's role links, then
    // the role models, and is true if any role's memberGroupId string equals the assignee id.
    private fun getIsSectionAssignedToCurrentUser(assigneeId: String, assigneeType: FormAssigneeType): Boolean {
        var isSectionAssignedToCurrentUser = false
        userRepository.currentUser().maybe()?.let { userModel ->
            when (assigneeType) {
                FormAssigneeType.USER -> {
                    userRepository.getUserByOxygenUid(OxygenUid(assigneeId)).maybe().apply {
                        isSectionAssignedToCurrentUser = userModel.uid == this?.uid
                    }
                }
                FormAssigneeType.ROLE -> {
                    userRoleRepository.getRolesByUserId(userModel.uid)
                        .list()
                        .let { userRoleModels ->
                            roleRepository.byRoleUids(userRoleModels.map { it.roleUid }).list().apply {
                                isSectionAssignedToCurrentUser = any { roleModel ->
                                    roleModel.memberGroupId?.uidString == assigneeId
                                }
                            }
                        }
                }
                FormAssigneeType.COMPANY -> {
                    companyRepository.byMemberGroupId(OxygenUid(assigneeId)).maybe().apply {
                        isSectionAssignedToCurrentUser = (userModel.company?.uid == this?.uid)
                    }
                }
                else ->
                    Timber.v("Assignee type $assigneeType not recognized.")
            }
        }

        return isSectionAssignedToCurrentUser
    }

    // Uses the older canManage flag whatever the status-expansion setting.
    fun canCurrentUserManageTemplate(
        typeEntity: FieldReportTypeEntity
    ): Boolean =
        formPermissionManager.getCurrentUserPermissionsForTemplateType(typeEntity).canManage

    // GG args are reported as BRD, any other args as legacy. The analytics event records whether
    // the file exists, or false on error. doOnError does not stop the error from reaching the
    // subscriber.
    fun getPdfThumbnail(
        imageLoadArgs: ResourceFetcher.Args
    ): Observable<File> {
        val manager = if (imageLoadArgs is ResourceFetcher.Args.GG)
            AssetManager.BRD
        else
            AssetManager.LEGACY

        return resourceFetcher.getFile(imageLoadArgs)
            .doOnError {
                fieldReportAnalytics.formFileView(false, manager)
            }.map { thumbnailFile ->
                fieldReportAnalytics.formFileView(thumbnailFile.exists(), manager)
                thumbnailFile
            }
    }

    fun updateDraftLastSubmittedByToMe(formInstanceUid: FormInstanceUid) =
        updateDraftLastSubmittedByToMe(formInstanceUid.uidString)

    // Does nothing unless the flag is on. When it is, the current oxygen uid is written as the
    // draft's last submitter.
    private fun updateDraftLastSubmittedByToMe(formInstanceUidString: String) {
        if (formsFeatureFlags.isUpdateDraftLastSubmittedByEnabled) {
            fieldReportInstanceDao.updateDraftLastSubmittedBy(
                formInstanceUidString, getOxygenUid().uidString
            )
        }
    }

    // Not flag-gated. It writes the current oxygen uid and the new status's wire value for the
    // instance.
    fun autoSubmit(formInstanceUidString: String, newStatus: Status) {
        fieldReportInstanceDao.updateAutoSubmit(
            formInstanceUidString, getOxygenUid().uidString, newStatus.wireValue
        )
    }

    companion object {
        /**
         * Compared with a role's status when choosing a section assignee name.
         */
        const val ROLE_ACTIVE_STATUS = "active"
        /**
         * Status value passed when querying archived templates.
         */
        const val INACTIVE_ARCHIVED = "inactive"
        /**
         * valueName that marks signature elements in a form layout. constructSchemaItems skips
         * them.
         */
        const val VALUE_NAME_SIGNATURE = "svg_val"

        const val ASSIGNEE_TYPE_COMPANY = "company"
        const val ASSIGNEE_TYPE_USER = "user"
        const val ASSIGNEE_TYPE_ROLE = "role"

        /**
         * Pseudo-folder uid that, like a null folder, selects archived templates.
         */
        const val FOLDER_ARCHIVED_UID = "archived"
        const val MAX_COMMENTS_SHOW_BOTTOM_SHEET = 50

        private const val FIELD_REPORT_TYPE_STATUS_ACTIVE = "active"
    }
}
