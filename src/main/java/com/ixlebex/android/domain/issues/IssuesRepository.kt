package com.ixlebex.android.domain.issues

import androidx.annotation.VisibleForTesting
import com.ixlebex.android.domain.extensions.toDomain
import com.ixlebex.android.domain.extensions.toDomainUser
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueWatcherTypeEnum
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.flowOptional
import com.ixlebex.pgfoundation.feature.admin.CompanyStore
import com.ixlebex.pgfoundation.feature.admin.RoleStore
import com.ixlebex.pgfoundation.feature.admin.UserStore
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentWithViewableGuid
import com.ixlebex.pgfoundation.feature.issues.models.Custom
import com.ixlebex.pgfoundation.feature.issues.models.Filter
import com.ixlebex.pgfoundation.feature.issues.models.Format
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueAssigneeModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueTemplateTypeModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueReportRequestBody
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueUpdateModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueWatcherModel
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel
import com.ixlebex.pgfoundation.feature.issues.models.Options
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueCategoryModel
import com.ixlebex.pgfoundation.feature.issues.models.issueTypes.GGIssueTypeModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseCategoryModel
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldDefinitionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCustomFieldMappingRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTemplateRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseCategoryRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoMapRepository
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.issues.IssueUserCommentsDataSource
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.models.shared.Service
import com.ixlebex.pgfoundation.models.shared.Sort
import com.ixlebex.pgfoundation.models.shared.Template
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.repositories.UnreadCommentsCountRepository

import io.reactivex.Flowable

import java.util.UUID

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

import timber.log.Timber

class IssuesRepository @Inject constructor(
    private val projectUid: ProjectUid,
    private val issueRepository: GGIssueRepository,
    private val issueCategoryRepository: GGIssueCategoryRepository,
    internal val issueTypeRepository: GGIssueTypeRepository,
    internal val rootCauseRepository: GGRootCauseRepository,
    private val issuePermissionRepository: GGIssuePermissionRepository,
    private val rootCauseCategoryRepository: GGRootCauseCategoryRepository,
    private val references: ReferenceRepository,
    internal val issueCustomFieldDefinitionRepository: GGIssueCustomFieldDefinitionRepository,
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) internal val issueCustomFieldMappingRepository: GGIssueCustomFieldMappingRepository,
    private val locationRepository: GGLocationRepository,
    private val geoMapRepository: GeoMapRepository,
    private val documentRepo: DocumentRepository,
    private val unreadCommentRepository: UnreadCommentsCountRepository,
    private val issueUserCommentsDataSource: IssueUserCommentsDataSource,
    private val getOxygenUid: () -> OxygenUid,
    private val userStore: UserStore,
    private val roleStore: RoleStore,
    private val companyStore: CompanyStore,
    private val templateRepository: GGIssueTemplateRepository,
    private val formRepository: FormRepository,
    private val forge: ForgeAPIEnvironment,
    private val projectFlags: ProjectFlags,
) {
    companion object {
        private const val HELPER_SEPARATOR_SIGN = ">"
    }

    /**
     * fromCallable reads the store once per subscription and then completes. Later changes to the
     * store are not emitted.
     */
    val users = Flowable.fromCallable { getUsersList() }

    val roles = Flowable.fromCallable { getRolesList() }

    val companies = Flowable.fromCallable { getCompaniesList() }

    /**
     * Each source emits a single list, so this emits once per subscription, after all three lists
     * have been read.
     */
    val usersRolesAndCompanies: Flowable<List<UserModel.Build>> = Flowable.combineLatest(
        users,
        roles,
        companies
    ) { users, roles, companies ->
        combineUsersRolesAndCompanies(
            users,
            roles,
            companies
        )
    }

    val usersRolesAndCompaniesMap: Flowable<Map<String, UserModel.Build>> =
        usersRolesAndCompanies.map { it.toUsersRolesAndCompaniesMap() }

    /**
     * Issues are passed through issuesMapper, so unpublished issues the current user is not
     * involved in are filtered out.
     */
    val issues = issueRepository.all().flowableList()
        .map(::issuesMapper)

    fun getIssue(issueUid: String): Flow<IssueModel> {
        // The random id ties the start and finish log lines of one load together. The finish line
        // is logged only when an issue was actually mapped.
        val issueTransactionId = UUID.randomUUID().toString()
        Timber.i("Starting 'getIssue' transaction - transactionId:$issueTransactionId issueId:$issueUid")
        // flowOptional emits None while the issue is absent. mapNotNull drops those values, so no
        // IssueModel is emitted for a missing or deleted issue.
        return issueRepository.getIssue(GGIssueUid(issueUid)).flowOptional()
            .mapNotNull { optionalIssue ->
                val issueGG = optionalIssue.toNullable() ?: return@mapNotNull null
                val rootCauseModel = issueGG.rootCauseUid?.let { rootCauseUid ->
                    rootCauseRepository.getRootCause(rootCauseUid).maybe()?.toDomain()
                }
                // Only single-issue loads resolve a placement. That resolution can make several
                // synchronous repository reads.
                val issueModel = issueGG.toDomain(
                    issueGG.typeUid?.let { typeUid -> getType(typeUid) },
                    issueGG.getAssignees(
                        users = getUsersList(),
                        roles = getRolesList(),
                        companies = getCompaniesList()
                    ),
                    issueGG.getWatchers(
                        users = getUsersList(),
                        roles = getRolesList(),
                        companies = getCompaniesList()
                    ),
                    rootCauseModel,
                    placementType = getPlacementType(issueUid, issueGG)
                )
                Timber.i("Finished 'getIssue' transaction - transactionId:$issueTransactionId issueId:$issueUid")
                issueModel
            }
            .flowOn(Dispatchers.IO)
    }

    fun getUsersList(): List<UserModel.Build.User> {
        return userStore.users().map { user -> user.toDomainUser(projectUid) }
    }

    fun getRolesList(): List<UserModel.Build.Role> {
        return roleStore.roles().map { role -> role.toDomain(projectUid) }
    }

    fun getCompaniesList(): List<UserModel.Build.Company> {
        return companyStore.companies().map { company -> company.toDomain(projectUid) }
    }

    private fun List<GGRootCauseCategoryModel>.toRootCauseCategoryModels(): List<RootCauseCategoryModel> =
        map { it.toDomain() }

    private fun List<GGIssueCategoryModel>.toIssueCategoryModels(): List<IssueCategoryModel> = map { it.toDomain() }

    private fun List<GGIssueTypeModel>.toIssueTypeModels(): List<IssueTypeModel> = map { it.toDomain() }

    /**
     * Keeps the template types whose issue type is among issueTypes.
     */
    private fun List<GGIssueTemplateTypeModel>.toTemplateTypeModels(
        issueTypes: List<IssueTypeModel>
    ): List<IssueTemplateTypeModel> {
        val typeUids = issueTypes.map { it.uid }.toSet()
        return map { it.toDomain() }.filter { it.typeUid in typeUids }
    }

    private fun combineUsersRolesAndCompanies(
        users: List<UserModel.Build.User>,
        roles: List<UserModel.Build.Role>,
        companies: List<UserModel.Build.Company>
    ): List<UserModel.Build> = users + roles + companies

    /**
     * Keyed by oxygen id, as assignees and watchers name them; entries without one are left out.
     */
    private fun List<UserModel.Build>.toUsersRolesAndCompaniesMap(): Map<String, UserModel.Build> =
        mapNotNull { member -> member.oxygenId?.let { it to member } }.toMap()

    /**
     * The user is matched by comparing autodeskId with the current oxygen uid. This returns null
     * when the user is not in the store.
     */
    fun getCurrentUserModel(): UserModel.Build.User? {
        return userStore.users()
            .firstOrNull { user -> user.autodeskId == getOxygenUid() }
            ?.toDomainUser(projectUid)
    }

    /**
     * Method to update title of issue model.
     *
     * @param issueUid Issue UUID to which you wanted to update title field.
     * @param title String value of new title.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateTitle(
        issueUid: IssueUid,
        title: String,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.Title(
                issueUid.fromDomain(),
                title
            )
        )
    }

    /**
     * Method to update status of issue model.
     *
     * @param issueUid Issue UUID to which you wanted to update status field.
     * @param status String value of new status.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateStatus(
        issueUid: IssueUid,
        status: String,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.Status(
                issueUid.fromDomain(),
                status
            )
        )
    }

    /**
     * Method to update issueType of issue model.
     *
     * @param issueUid Issue UUID to which you wanted to update issue type field.
     * @param typeUid String value of new type uid.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateType(
        issueUid: IssueUid,
        typeUid: IssueTypeUid,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.IssueType(
                issueUid.fromDomain(),
                typeUid.fromDomain()
            )
        )
    }

    /**
     * Method to update description of issue model.
     *
     * @param issueUid Issue UUID to which you wanted to update description field.
     * @param description New value of issue description.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateDescription(
        issueUid: IssueUid,
        description: String?,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.Description(
                issueUid.fromDomain(),
                description
            )
        )
    }

    /**
     * Method to update assignees of issue model.
     *
     * @param issueUid Issue UUID to which you wanted to add user as an assignee.
     * @param assignees New list of users to set as assignee to the issue.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateAssignedTo(
        issueUid: IssueUid,
        assignees: List<UserModel.Build>?,
        operationDescription: String
    ): OperationUid {

        // Users are keyed by autodeskId, while roles and companies are keyed by memberGroupId. A
        // role or company without a memberGroupId throws a NullPointerException. A null list sends
        // an empty list, which replaces all assignees.
        val guidAssignees = assignees?.map { member ->
            when (member) {
                is UserModel.Build.User -> GGIssueAssigneeModel(
                    uid = OxygenUid(member.autodeskId),
                    type = GGIssueAssigneeTypeEnum.USER
                )
                is UserModel.Build.Role -> GGIssueAssigneeModel(
                    uid = member.memberGroupId!!,
                    type = GGIssueAssigneeTypeEnum.ROLE
                )
                is UserModel.Build.Company -> GGIssueAssigneeModel(
                    uid = member.memberGroupId!!,
                    type = GGIssueAssigneeTypeEnum.COMPANY
                )
            }
        } ?: emptyList()

        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.Assignees(
                uid = issueUid.fromDomain(),
                assignees = guidAssignees
            )
        )
    }

    /**
     * Method to update location details of issue model.
     *
     * @param issueUid Issue UUID to which you wanted to add location details.
     * @param locationDetails New location details value to set.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateLocationDetails(
        issueUid: IssueUid,
        locationDetails: String?,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.LocationDetails(
                issueUid.fromDomain(),
                locationDetails
            )
        )
    }

    fun updateGpsCoordinates(
        issueUid: IssueUid,
        gpsCoordinates: GeoEntityCoodinates?,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.GpsCoordinates(
                issueUid.fromDomain(),
                gpsCoordinates
            )
        )
    }

    /**
     * Method to update location of issue model.
     *
     * @param issueUid Issue UUID to which you wanted to update location field.
     * @param locationUid New location uid to set.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateLocation(
        issueUid: IssueUid,
        locationUid: LocationUid?,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.LocationUid(
                issueUid.fromDomain(),
                locationUid?.fromDomain()
            )
        )
    }

    /**
     * Method to update startDate of issue model.
     *
     * @param issueUid Issue UUID to which you wanted to update start date field.
     * @param startDate New start date value to set.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateStartDate(
        issueUid: IssueUid,
        startDate: RelativeDate?,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.StartDate(
                issueUid.fromDomain(),
                startDate
            )
        )
    }

    /**
     * Method to update dueDate of issue model.
     *
     * @param issueUid Issue UUID to which you wanted to update due date field.
     * @param dueDate New due date value to set.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateDueDate(
        issueUid: IssueUid,
        dueDate: RelativeDate?,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.DueDate(
                issueUid.fromDomain(),
                dueDate
            )
        )
    }

    /**
     * Method to update root cause of issue model.
     *
     * @param issueUid Issue UUID to which you wanted to update root cause field.
     * @param rootCauseUid New root cause uid to set.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateRootCause(
        issueUid: IssueUid,
        rootCauseUid: RootCauseUid?,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.RootCauseUid(
                issueUid.fromDomain(),
                rootCauseUid?.fromDomain()
            )
        )
    }

    /**
     * Method to publish or unpublish issue model.
     *
     * @param issueUid Issue UUID to which you wanted to update isPublish field.
     * @param isPublished Flag for new value to set to isPublished field.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateIsPublish(
        issueUid: IssueUid,
        isPublished: Boolean,
        operationDescription: String
    ): OperationUid {
        // The current user's oxygen uid is sent together with the new published state.
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.IsPublished(
                issueUid.fromDomain(),
                isPublished,
                getOxygenUid()
            )
        )
    }

    /**
     * Method to add user as watcher to issue.
     *
     * @param issueUid Issue UUID to which you wanted to update watchers field.
     * @param watcherIds New list of watcher user oxygen UIDs.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateWatchers(
        issueUid: IssueUid,
        watcherIds: List<String>,
        operationDescription: String
    ): OperationUid {
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.Watchers(
                issueUid.fromDomain(),
                watcherIds.map { OxygenUid(it) }
            )
        )
    }

    /**
     * Method to add user model as watcher to issue.
     *
     * @param issueUid Issue UUID to which you wanted to add user as an watcher.
     * @param watchers List of user models to add; can be persons, companies, or groups
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     */
    fun updateWatchers(
        issueUid: IssueUid,
        watchers: List<UserModel.Build>?,
        operationDescription: String
    ) {

        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUE_WATCHERS_NEW_BE_ENABLED)) {
            // Under the new-backend flag, watchers are sent with their type. Entries without an
            // oxygenId are dropped without notice. A null list sends an empty list, which replaces
            // all watchers.
            val watcherModels = watchers?.mapNotNull { buildUser ->
                when (buildUser) {
                    is UserModel.Build.Company ->
                        buildUser.oxygenId?.let {
                            GGIssueWatcherModel(
                                uid = OxygenUid(it),
                                type = GGIssueWatcherTypeEnum.COMPANY
                            )
                        }
                    is UserModel.Build.Role ->
                        buildUser.oxygenId?.let {
                            GGIssueWatcherModel(
                                uid = OxygenUid(it),
                                type = GGIssueWatcherTypeEnum.ROLE
                            )
                        }
                    is UserModel.Build.User ->
                        buildUser.oxygenId?.let {
                            GGIssueWatcherModel(
                                uid = OxygenUid(it),
                                type = GGIssueWatcherTypeEnum.USER
                            )
                        }
                }
            } ?: emptyList()

            issueRepository.updateIssue(
                operationDescription,
                updateModel = GGIssueUpdateModel.WatcherObjects(
                    uid = issueUid.fromDomain(),
                    watchers = watcherModels
                )
            )
        } else {
            // watchers are sent as plain oxygen ids only
            val watcherIds = watchers?.mapNotNull { buildUser -> buildUser.oxygenId } ?: emptyList()

            issueRepository.updateIssue(
                operationDescription,
                updateModel = GGIssueUpdateModel.Watchers(
                    issueUid.fromDomain(),
                    watcherIds.map { OxygenUid(it) }
                )
            )
        }
    }

    /**
     * Update method to update custom fields of issue to something else. Custom fields array will
     * replace old custom fields array of issue. If you want to remove fields send empty array.
     *
     * @param issueUid Issue UUID to which you wanted to update custom fields field.
     * @param customFields New values of custom fields.
     * @param alteredFieldUid The custom field uid being modified
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue update operation.
     */
    fun updateCustomFields(
        issueUid: IssueUid,
        customFields: List<GGIssueCustomFieldModel>,
        alteredFieldUid: GGIssueCustomFieldDefinitionUid,
        operationDescription: String
    ): OperationUid {
        // The list replaces all of the issue's custom fields. alteredFieldUid only marks which one
        // changed.
        return issueRepository.updateIssue(
            operationDescription,
            updateModel = GGIssueUpdateModel.CustomFields(
                issueUid.fromDomain(),
                customFields,
                alteredFieldUid
            )
        )
    }

    /**
     * Method to create issue.
     *
     * @param model IssueDraftModel which would be used to create issue.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     *
     * @return OperationUid of issue creation operation.
     */
    fun createIssue(model: IssueDraftModel, operationDescription: String): OperationUid {
        return issueRepository.createIssue(operationDescription, model.fromDomain())
    }

    fun createIssueFromTemplate(
        templateUid: IssueTemplateUid,
        issueUid: IssueUid,
        description: String,
        locationUid: GGLocationUid?
    ): OperationUid? {
        // The caller supplies the new issue's uid, so it is known before the operation finishes.
        return templateRepository.createIssueFromTemplate(
            description,
            issueUid.fromDomain(),
            templateUid.fromDomain(),
            locationUid,
        )
    }

    /**
     * General purpose delete method which should handle delete of any reference from issue, except
     * delete of form item level references
     */
    fun deleteIssueReference(
        uid: String,
        relationshipOtherId: String,
        type: ReferenceType
    ) {
        // Completion is only logged and is never reported to the caller.
        references.deleteReference(
            request = getDeleteRequest(uid, relationshipOtherId, type),
            legacyPushDeletion = { Timber.i("DELETE reference from Issue task completed") },
            forge
        )
    }

    private fun getDeleteRequest(
        uid: String,
        relationshipOtherId: String,
        type: ReferenceType
    ): ReferenceRepository.DeleteReferenceRequest {
        // The direction of the request depends on the type. For the named types the other object
        // is the item and the issue is the related object. In the else branch this is reversed:
        // the issue uid is the item, and the other object is the related object, carrying its own
        // type.
        return when (type) {
            ReferenceType.ACS_RFI -> ReferenceRepository.DeleteReferenceRequest.AcsRfi(
                referrerUid = relationshipOtherId,
                reference = ReferenceRepository.ReferenceItem(uid, ReferenceType.ISSUE)
            )
            ReferenceType.ASSET -> {
                ReferenceRepository.DeleteReferenceRequest.Asset(
                    referrerUid = relationshipOtherId,
                    reference = ReferenceRepository.ReferenceItem(uid, ReferenceType.ISSUE)
                )
            }
            ReferenceType.ASSET_SYSTEM -> {
                ReferenceRepository.DeleteReferenceRequest.AssetSystem(
                    referrerUid = relationshipOtherId,
                    reference = ReferenceRepository.ReferenceItem(uid, ReferenceType.ISSUE)
                )
            }
            ReferenceType.FORM -> {
                // This blocks the calling thread until the form lookup emits. If the form is not
                // found locally, the request is sent with an empty form type uid.
                val form = formRepository.fetchByUids(listOf(relationshipOtherId)).toObservable()
                    .blockingFirst()
                    .firstOrNull()

                val fieldReportTypeUid = form?.templateTypeUid ?: ""

                ReferenceRepository.DeleteReferenceRequest.FieldReport(
                    referrerUid = relationshipOtherId,
                    reference = ReferenceRepository.ReferenceItem(uid, ReferenceType.ISSUE),
                    fieldReportTypeUid = fieldReportTypeUid
                )
            }
            ReferenceType.PHOTO -> {
                ReferenceRepository.DeleteReferenceRequest.Photo(
                    referrerUid = relationshipOtherId,
                    reference = ReferenceRepository.ReferenceItem(uid, ReferenceType.ISSUE)
                )
            }
            ReferenceType.SCHEDULE_ACTIVITY -> {
                ReferenceRepository.DeleteReferenceRequest.ScheduleActivity(
                    referrerUid = relationshipOtherId,
                    reference = ReferenceRepository.ReferenceItem(uid, ReferenceType.ISSUE)
                )
            }
            else -> {
                ReferenceRepository.DeleteReferenceRequest.AcsIssue(
                    referrerUid = uid,
                    reference = ReferenceRepository.ReferenceItem(
                        relationshipOtherId,
                        type
                    )
                )
            }
        }
    }

    /**
     * Delete method that handles unlinking reference of field report as issue-form reference
     */
    fun deleteFormItemLevelReference(
        issueUid: String,
        schemaUid: String,
        formUid: String,
        formTypeUid: String
    ) {
        // The schema uid is the item being unlinked, and the form it belongs to is sent as the
        // parent.
        references.deleteReference(
            request = ReferenceRepository.DeleteReferenceRequest.FieldReportItem(
                referrerUid = schemaUid,
                reference = ReferenceRepository.ReferenceItem(
                    referenceUid = issueUid,
                    referenceType = ReferenceType.ISSUE
                ),
                formUid = formUid,
                fieldReportTypeUid = formTypeUid
            ),
            legacyPushDeletion = { Timber.i("DELETE FormItemLevel reference from Issue task completed") },
            forge = forge
        )
    }

    /**
     * Method to delete issue by uid.
     *
     * @param issueUid Issue UUID with which you wanted to delete issue.
     * @param operationDescription Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     * @param optionalDeleteNoteText Note description on why the issue was deleted (optional,
     * default value is null )
     *
     * @return OperationUid of issue delete operation.
     */
    fun deleteIssue(
        issueUid: IssueUid,
        operationDescription: String,
        optionalDeleteNoteText: String? = null
    ): OperationUid {
        return issueRepository.deleteIssue(
            operationDescription,
            issueUid.fromDomain(),
            optionalDeleteNoteText
        )
    }

    /**
     * Method to delete issue sheet association by annotation uid.
     *
     * @param description Description to display on user in case of pending tasks or to
     * show error if something goes wrong.
     * @param annotationUid Annotation uid of the sheet association to remove.
     *
     * @return OperationUid of issue sheet association delete operation.
     */
    fun deleteIssueSheetAssociation(
        description: String,
        annotationUid: AnnotationUid
    ): OperationUid {
        return issueRepository.unlinkSheetAssociation(
            description,
            annotationUid
        )
    }

    /**
     * Method to get OneQuery instance of issue.
     * Note: It does not do DB query.
     *
     * @param issueUid UUID of issue, which you want to get.
     *
     * @return OneQuery<GGIssueModel> query instance, which you can read (your API client calls
     * .maybe method on this instance).
     */
    fun getIssueAsOneQuery(issueUid: String): OneQuery<GGIssueModel> {
        return issueRepository.getIssue(GGIssueUid(issueUid))
    }

    /**
     * Method to get document placement to which you can get name and uid.
     *
     * @param issue issue model to make decision for which type of document.
     *
     * @return IssuePlacementType model.
     */
    internal fun getPlacementType(issueUid: String, issue: GGIssueModel): IssuePlacementType {
        // The flag chooses between surface-type based resolution, which also handles 3D documents,
        // and the older sheet or document resolution.
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUE_PLACEMENT_SUPPORT_DOCUMENT3D)) {

            // A missing surface type means the issue is not placed on anything.
            val surfaceType = issueRepository.issueSurfaceType(GGIssueUid(issueUid))
                ?: return IssuePlacementType.None

            return when (surfaceType) {
                // A Sheet placement is built only when both the sheet association and the
                // annotation are found. If either is missing, the result is None.
                SurfaceType.ACC_SHEET -> {
                    val sheetAssociated =
                        issueRepository.sheetAssociated(issue.uid)
                            .maybe()
                    val annotationUid =
                        issueRepository.issueAnnotation(issue.uid)
                    if (sheetAssociated != null && annotationUid != null) {
                        IssuePlacementType.Sheet(
                            name = sheetAssociated.name,
                            sheetUid = sheetAssociated.uid.uidString,
                            annotaionUid = annotationUid.uidString
                        )
                    } else {
                        IssuePlacementType.None
                    }
                }
                // A document placement needs an association with an annotation uid and a document
                // found by that annotation. The DocumentModel itself may be missing.
                SurfaceType.ACC_DOCUMENT -> {
                    val documentAssociated =
                        issueRepository.documentAssociated(issue.uid)
                            .maybe()
                            ?: return IssuePlacementType.None
                    val annotationUid =
                        documentAssociated.annotationUid ?: return IssuePlacementType.None

                    val documentModel =
                        documentRepo.getDocumentByUid(documentAssociated.uid).maybe()
                    val docWithViewableGuid =
                        documentRepo.getDocumentByAnnotationUid(annotationUid).maybe()

                    if (docWithViewableGuid == null) {
                        IssuePlacementType.None
                    } else {
                        // A missing DocumentModel has no extension, so it is neither PDF nor image
                        // and falls through to Doc2D with a null documentModel. The extension is
                        // lowercased before it is compared.
                        val isPdf = DocumentCategory.PDF.types.map { it.extension }
                            .contains(documentModel?.extension?.lowercase())
                        val isImage = DocumentCategory.IMAGE.types.map { it.extension }
                            .contains(documentModel?.extension?.lowercase())

                        when {
                            // PDF is checked before image, so an extension listed in both
                            // categories yields Pdf.
                            isPdf -> {
                                IssuePlacementType.Pdf(
                                    name = documentAssociated.name,
                                    documentUid = documentAssociated.uid.uidString,
                                    annotationUid = annotationUid.uidString,
                                    documentWithViewableGuid = docWithViewableGuid
                                )
                            }
                            isImage -> {
                                IssuePlacementType.Image(
                                    name = documentAssociated.name,
                                    id = documentAssociated.uid.uidString,
                                    annotationUid = annotationUid.uidString,
                                    documentWithViewableGuid = docWithViewableGuid
                                )
                            }
                            else -> {
                                IssuePlacementType.Doc2D(
                                    name = documentAssociated.name,
                                    documentModel = documentModel,
                                    documentUid = documentAssociated.uid.uidString,
                                    annotationUid = annotationUid.uidString,
                                    documentWithViewableGuid = docWithViewableGuid
                                )
                            }
                        }
                    }
                }
                // Unlike the 2D case, a 3D placement requires the DocumentModel. The viewable guid
                // is taken from the association rather than looked up by annotation.
                SurfaceType.ACC_DOCUMENT_3D -> {
                    val documentAssociated =
                        issueRepository.documentAssociated(issue.uid)
                            .maybe()
                            ?: return IssuePlacementType.None

                    val documentModel =
                        documentRepo.getDocumentByUid(documentAssociated.uid).maybe()
                            ?: return IssuePlacementType.None
                    val annotationUid =
                        documentAssociated.annotationUid ?: return IssuePlacementType.None

                    val viewableGuid =
                        documentAssociated.viewableGuid ?: return IssuePlacementType.None
                    IssuePlacementType.Doc3D(
                        name = documentAssociated.name,
                        documentUid = documentAssociated.uid.uidString,
                        annotationUid = annotationUid.uidString,
                        documentWithViewableGuid = DocumentWithViewableGuid(
                            documentModel,
                            viewableGuid
                        )
                    )
                }
                else -> {
                    IssuePlacementType.None
                }
            }
        } else {
            return getPlacementTypeWithoutDoc3DSupport(issueUid, issue)
        }
    }

    private fun getPlacementTypeWithoutDoc3DSupport(
        issueUid: String,
        issue: GGIssueModel
    ): IssuePlacementType {
        val isOpenExistingPdfFlagEnabled =
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.ISSUE_PLACEMENT_SUPPORT_OPEN_EXISTING_PDF)

        val documentUid: String?
        val annotationUid: AnnotationUid?
        val documentTitle: String?
        val docWithViewableGuid: DocumentWithViewableGuid?

        if (isOpenExistingPdfFlagEnabled) {
            // With this flag on, the document uid, annotation and title come from the document
            // association. Each one is null when there is no association.
            val documentAssociated =
                issueRepository.documentAssociated(GGIssueUid(issueUid))
                    .maybe()

            documentUid = documentAssociated?.uid?.uidString
            annotationUid = documentAssociated?.annotationUid
            documentTitle = documentAssociated?.name

            // The viewable document is looked up only when an annotation uid exists. Otherwise it
            // stays null and the Pdf branch below cannot match.
            docWithViewableGuid = annotationUid?.let { annoUid ->
                documentRepo.getDocumentByAnnotationUid(annoUid).maybe()
            }
        } else {
            // The elvis applies to the whole if expression. The associated document name is used
            // when the issue has no markups, and also when it has markups but no markup title is
            // found.
            val associatedDocOrMarkupTitle = if (issue.markups == null) {
                null
            } else {
                issueRepository.getMarkupAssociated(GGIssueUid(issueUid))
                    .maybe()
            } ?: issueRepository.documentAssociatedName(GGIssueUid(issueUid))
                .maybe()

            documentUid = issue.currentSheetUid?.uidString
            annotationUid = null
            documentTitle = associatedDocOrMarkupTitle
            docWithViewableGuid = null
        }

        // The branches are checked in order. No sheet uid and no document uid gives None. A full
        // document with no sheet name gives Pdf. A complete sheet gives Sheet. Anything else must
        // be an Other with both a title and a document uid.
        val placementType = when {
            issue.currentSheetUid == null && documentUid == null -> {
                IssuePlacementType.None
            }
            issue.currentSheetName == null && documentTitle != null && documentUid != null &&
                annotationUid != null && docWithViewableGuid != null -> {
                IssuePlacementType.Pdf(
                    name = documentTitle,
                    documentUid = documentUid,
                    annotationUid = annotationUid.uidString,
                    documentWithViewableGuid = docWithViewableGuid
                )
            }
            issue.currentSheetName != null && issue.currentSheetUid != null &&
                issue.annotationUId != null -> {
                IssuePlacementType.Sheet(
                    name = issue.currentSheetName!!,
                    sheetUid = issue.currentSheetUid!!.uidString,
                    annotaionUid = issue.annotationUId!!.uidString
                )
            }
            else -> {
                // When the title or the document uid is null, an IllegalStateException is thrown
                // here. Inside getIssue it propagates through the returned Flow.
                documentTitle
                    ?: throw IllegalStateException(
                        "Issues placement - document name is null - other file typew creation"
                    )
                documentUid
                    ?: throw IllegalStateException(
                        "Issues placement - document uid is null - other file type creation"
                    )

                IssuePlacementType.Other(name = documentTitle, uid = documentUid)
            }
        }
        return placementType
    }

    fun getDocumentByAnnotationUid(annotationUid: AnnotationUid): DocumentWithViewableGuid? {
        return documentRepo.getDocumentByAnnotationUid(annotationUid).maybe()
    }

    fun getDocumentByUrns(urns: Set<String>): List<DocumentModel> {
        return documentRepo.fetchByUidsOrUrns(urns).list()
    }

    /**
     * This is a synchronous read, so avoid calling it on the main thread.
     */
    fun isIssueOnDatabase(issueUid: String): Boolean {
        return (
            issueRepository.getIssue(GGIssueUid(issueUid)).maybe()
            ) != null
    }

    /**
     * A null id gives null. The read runs on the IO dispatcher so the suspending caller is not
     * blocked.
     */
    suspend fun getPermissions(
        id: OxygenUid?
    ): GGIssuePermissionModel? = withContext(Dispatchers.IO) {
        id?.let { issuePermissionRepository.getPermissions(it).maybe() }
    }

    /**
     * Method to get flowable list of IssueLightListModel models from the DB.
     *
     * @param searchQuery Optional search query filter (values: string or null)
     * @param categories Optional list of issue type categories filter (values: list of type
     * category uids or empty list to avoid filter).
     * @param types Optional list of issue types filter (values: list of type uids or empty list
     * to avoid filter).
     * @param createdByList Optional list of user building uids for created-by filter (values: list
     * of user oxygen uids or empty list to avoid filter).
     * @param rootCauseUids Optional list of root cause uids for root cause filter (values: list
     * of root cause uids or empty list to avoid filter).
     * @param statusTypes Optional list of status filter (values: list of IssueStatus values or
     * empty list to avoid filter).
     * @param locationUids Optional list of location uids filter (values: list of location uids or
     * empty list to avoid filter).
     * @param assignees Optional list of issue assignee uids (users and groups) filter (values: list
     * of oxygen uids for users or group uids or empty list to avoid filter or null to avoid filter).
     * @param isPublished Optional is published filter (values: null or false or true)
     * @param dueDateFrom Optional due date from filter (values: Dynamic date or null)
     * @param dueDateTo Optional due date to filter (values: Dynamic date or null)
     * @param startDateFrom Optional start date from filter (values: Dynamic date or null)
     * @param startDateTo Optional start date to filter (values: Dynamic date or null)
     * @param createdAt Optional created at filter (values: date range or null)
     * @param orderDirectionAsc True to sort in ascending direction, false to sort in descending direction
     * @param orderColumn Column for sorting by
     * @param viewableGuid Optional viewable guid to filter by - should be passed when filtering by
     * issues associated to a document.
     * @return Flowable instance of list of IssueLightListModel.
     */
    fun getIssuesLightList(
        searchQuery: String? = null,
        statusTypes: List<String> = emptyList(),
        categories: List<GGIssueCategoryUid> = emptyList(),
        types: List<GGIssueTypeUid> = emptyList(),
        createdByList: List<String> = emptyList(),
        rootCauseUids: List<GGRootCauseUid> = emptyList(),
        locationUids: List<GGLocationUid> = emptyList(),
        assignees: List<String> = emptyList(),
        isPublished: Boolean? = null,
        dueDateFrom: RelativeDate? = null,
        dueDateTo: RelativeDate? = null,
        startDateFrom: RelativeDate? = null,
        startDateTo: RelativeDate? = null,
        createdAt: AbsoluteDateRange? = null,
        orderDirectionAsc: Boolean = true,
        orderColumn: String = "displayId",
        viewableGuid: String? = null,
    ): Flowable<List<IssueLightListModel>> {

        // The filters are passed by position, so this order must match issueListWithFilters.
        // statusTypes, createdByList and assignees are all List<String>, so swapping two of them
        // still compiles.
        return issueRepository.issueListWithFilters(
                searchQuery,
                statusTypes,
                categories,
                types,
                createdByList,
                rootCauseUids,
                locationUids,
                assignees,
                isPublished,
                dueDateFrom,
                dueDateTo,
                startDateFrom,
                startDateTo,
                createdAt,
                orderDirectionAsc,
                orderColumn,
                viewableGuid
            ).flowableList()
    }

    /**
     * This goes through the same visibility filter as the full issue list.
     */
    fun getIssuesByType(typeUId: GGIssueTypeUid): Flowable<List<IssueModel>> =
        issueRepository.issuesByTypeUid(typeUId).flowableList().map(::issuesMapper)

    fun getUnclosedGGIssueCount(): Flowable<Long> =
        issueRepository.unclosedGGIssueCount().flowable()

    fun getUnclosedOverdueIssueCount(): Flowable<Long> =
        issueRepository.unclosedOverdueIssueCount().flowable()

    /**
     * getOxygenUid() is evaluated when this method is called. If the current user later changes,
     * the query keeps the old uid.
     */
    fun getUnclosedIssueCountForOxygenUid(): Flowable<Long> =
        issueRepository.unclosedIssueCountForOxygenUid(getOxygenUid()).flowable()

    /**
     * The oxygen uid is fixed when this method is called, the same as for the unclosed count
     * above.
     */
    fun getUnclosedOverdueIssueCountForOxygenUid(): Flowable<Long> =
        issueRepository.unclosedOverdueIssueCountForOxygenUid(getOxygenUid()).flowable()

    internal fun issuesMapper(
        issues: List<GGIssueModel>
    ): List<IssueModel> {

        // The current user's uid is read once for each call, and every issue in the list is
        // checked against it.
        val myUid = getOxygenUid().uidString
        // An issue is visible when it is published, or the current user created it, or the user's
        // oxygen uid appears among the assignee uids or the watcher uids. Assignees and watchers
        // are matched by uid string only, whatever their type.
        return issues.filter { models ->
            models.isPublished == true ||
                models.createdBy == myUid ||
                models.assignees.map { it.uid.uidString }.contains(myUid) ||
                models.watcherObjects.map { it.uid.uidString }.contains(myUid)
        }.map { issueGG ->
            val assignees = issueGG.getAssignees(
                users = getUsersList(),
                roles = getRolesList(),
                companies = getCompaniesList()
            )
            val watchers = issueGG.getWatchers(
                users = getUsersList(),
                roles = getRolesList(),
                companies = getCompaniesList()
            )

            // A failing type lookup is logged and leaves the type null. The issue is still mapped
            // without it.
            var typeModel: IssueTypeModel? = null
            issueGG.typeUid?.let { typeUid ->
                try {
                    typeModel =
                        issueTypeRepository.getIssueType(typeUid).maybe()?.toDomain()
                } catch (e: Exception) {
                    Timber.w(e, "issueUid: %s typeUid: %s", issueGG.uid.uidString, typeUid)
                }
            }

            var rootCauseModel: RootCauseModel? = null
            issueGG.rootCauseUid?.let { rootCauseUid ->
                rootCauseModel =
                    rootCauseRepository.getRootCause(rootCauseUid).maybe()?.toDomain()
            }

            // List mapping passes no placement, so list items never carry placement data.
            issueGG.toDomain(typeModel, assignees, watchers, rootCauseModel)
        }
    }

    /**
     * Method to get list of RootCause models from the DB.
     *
     * @return Flowable instance of list of RootCauseCategoryModels.
     */
    fun getRootCauses(): Flowable<List<RootCauseCategoryModel>> =
        rootCauseCategoryRepository.all().flowableList()
            .map { rootCauseCategories -> rootCauseCategories.toRootCauseCategoryModels() }

    /**
     * Method to get list of IssueCategoryModel models from the DB.
     *
     * @return Flowable instance of list of IssueCategoryModels.
     */
    fun getIssueCategories(): Flowable<List<IssueCategoryModel>> =
        issueCategoryRepository.all().flowableList()
            .map { issueCategories -> issueCategories.toIssueCategoryModels() }

    /**
     * Method to get list of IssueTypes models from the DB.
     *
     * @return Flowable instance of list of IssueTypeModel.
     */
    fun getIssueTypes(): Flowable<List<IssueTypeModel>> =
        issueTypeRepository.all().flowableList()
            .map { issueTypes -> issueTypes.toIssueTypeModels() }

    /**
     * Method to get IssueType from DB.
     *
     * @param uid IssueType's uid.
     *
     * @return Nullable IssueTypeModel.
     */
    fun getType(uid: GGIssueTypeUid) =
        issueTypeRepository.getIssueType(uid).maybe()?.toDomain()

    /**
     * Method to get list of IssueCategoryModel models from the DB.
     *
     * @return Flowable instance of list of IssueCategoryModels.
     */
    fun getAllIssueCategoriesWithTemplatesCount(): Flowable<List<IssueCategoryModel>> =
        Flowable.fromCallable {
            // The categories are read once per subscription, and later changes are not emitted.
            issueCategoryRepository.getAllWithTemplatesCount().list()
                .map(GGIssueCategoryModel::toDomain)
        }

    /**
     * Method to get list of [IssueTypeModel] models from the DB ordered by last usage
     *
     * @return List of [IssueTypeModel] instances
     */
    suspend fun getIssueTypesSortedByLastUsed(itemsNumber: Int) =
        withContext(Dispatchers.IO) {
            // itemsNumber is passed straight to the query as the number of types to return.
            issueTypeRepository.getAllSortedByLastUsed(itemsNumber)
                .list()
                .map(GGIssueTypeModel::toDomain)
        }

    fun getTemplateTypeModels(): Flowable<List<IssueTemplateTypeModel>> {
        // This blocks the caller until the first issue types list arrives. That list is then used
        // for every later template emission, so changes to issue types are not reflected until
        // this is called again.
        val issueTypes = getIssueTypes().blockingFirst()
        return templateRepository.all().flowableList()
            .map { issueTemplateList ->
                issueTemplateList.toTemplateTypeModels(
                    issueTypes
                )
            }
    }

    fun getTemplateModels(): List<IssueTemplateModel> {
        // This blocks until the template types are available. It flattens them into a single list
        // that keeps only active templates.
        return getTemplateTypeModels().blockingFirst().flatMap { it.templates.filter(IssueTemplateModel::isActive) }
    }

    /**
     * Method to fetch Issue Location from locations DB.
     *
     * @param locationUid location uid of location model which you need to fetch
     *
     * @return Location model, or null.
     */
    fun getIssueLocation(locationUid: GGLocationUid): GGLocationModel? {
        // HELPER_SEPARATOR_SIGN is passed to the location graph query as its separator.
        return locationRepository.ggGraphForUid(locationUid, HELPER_SEPARATOR_SIGN)
            .maybe()
    }

    /**
     * Method to return custom field definition options (individual definition).
     *
     * @param definitionUid Definition uid.
     *
     * @return Flowable instance of IssueCustomFieldDefinitionModel.
     */
    fun getCustomFieldOptions(
        definitionUid: GGIssueCustomFieldDefinitionUid
    ): Flowable<GGIssueCustomFieldDefinitionModel> {

        // When no definition is found, the Flowable completes without emitting, so subscribers get
        // neither an item nor an error.
        val options =
            issueCustomFieldDefinitionRepository.forDefinitionUid(definitionUid).maybe()
        return options?.let { Flowable.just(it) }
            ?: Flowable.empty()
    }

    /**
     * Method to return all custom field definitions.
     *
     * @return Flowable instance of list of IssueCustomFieldDefinitionModel.
     */
    fun getAllCustomFields(): Flowable<List<GGIssueCustomFieldDefinitionModel>> {
        // Flowable.just takes a value, so the definitions are read when this method is called, not
        // on subscribe. Every subscriber gets that same snapshot.
        return Flowable.just(issueCustomFieldDefinitionRepository.allDefinitions().list())
    }

    fun hasUnreadComments(issueUid: String): Boolean {
        // A missing count is treated as zero, so the issue counts as unread only when the stored
        // count is above zero.
        return (unreadCommentRepository.unreadCount(issueUid).maybe() ?: 0L) > 0L
    }

    /**
     * Method to return mention users from database that are relating to an issue involved by sending
     * a comment or watching an issue.
     *
     * @param issueUid Issue uid.
     *
     * @return List of mention users
     */
    fun getMentionCommentsUsers(issueUid: String): List<UserModel.Build> {
        val mentionCommentsUsers = issueUserCommentsDataSource.getMentionersForIssuesComments(
            GGIssueUid(issueUid)
        )

        val users = mentionCommentsUsers.users.map { it.toDomainUser(projectUid) }
        val roles = mentionCommentsUsers.roles.map { it.toDomain(projectUid) }
        val companies = mentionCommentsUsers.companies.map { it.toDomain(projectUid) }

        // The result lists users first, then roles, then companies.
        return users + roles + companies
    }

    fun hasIssuesWithGpsCoordinates(issues: List<IssueModel>): Boolean {
        return geoMapRepository.hasGeoEntities(issues.map { it.fromDomain(projectUid) })
    }

    fun hasIssuesLightListWithGpsCoordinates(issueLightList: List<IssueLightListModel>): Boolean {
        return geoMapRepository.hasGeoEntities(issueLightList)
    }

    /**
     * Only the geo map entities are removed. Issues themselves are not touched.
     */
    fun deleteAll() {
        geoMapRepository.deleteAll()
    }

    fun saveLightListGeoEntities(issueLightList: List<IssueLightListModel>) {
        geoMapRepository.setEntities(issueLightList)
    }

    fun saveGeoEntities(issues: List<IssueModel>) {
        geoMapRepository.setEntities(issues.map { it.fromDomain(projectUid) })
    }

    fun updateGeoEntityStatus(uid: String, status: String) {
        geoMapRepository.updateStatus(uid, status)
    }

    /**
     * The report uses the projectUid argument, which shadows the repository's own projectUid.
     */
    @Suppress("LongParameterList")
    fun createIssueReport(
        projectUid: ProjectUid,
        title: String,
        shouldShowLocation: Boolean = true,
        format: Format = Format.PDF,
        template: Template = Template.DETAIL,
        filters: List<Filter>,
        sort: Sort? = null,
        operationDescription: String
    ) {
        issueRepository.createIssueReport(
            taskDescription = operationDescription,
            projectUid = projectUid,
            reportRequest = GGIssueReportRequestBody(
                format = format.format,
                service = Service.ISSUES.service,
                template = template.template,
                title = title,
                options = Options(
                    custom = Custom(shouldShowLocation = shouldShowLocation),
                    filter = filters,
                    sort = sort?.let { listOf(it.sort) }
                )
            )
        )
    }
}
