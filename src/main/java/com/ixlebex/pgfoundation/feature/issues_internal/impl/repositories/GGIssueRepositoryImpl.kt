/*
 * Keeps one project's issues in the local SQLDelight database and queues push operations for
 * changes that must reach the server. Read methods wrap generated queries in ListQuery or OneQuery
 * and map each row to a model. Assignees, watchers and custom fields arrive as one delimited
 * string per row, which the extract helpers split on the two companion separators. Full-model list
 * reads gather the watcher ids of every row, fetch those users in a single lookup, and then map
 * each row against that shared map. Writes either update tables directly or build a PushOperation
 * and pass it to the consumer returned by the provider.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueWatcherTypeEnum
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDraftModel
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.annotations_internal.AnnotationRepositoryInternal
import com.ixlebex.pgfoundation.feature.annotations_internal.models.toAnnotationCreatable
import com.ixlebex.pgfoundation.feature.annotations_internal.push.BatchDeleteAnnotationOperation
import com.ixlebex.pgfoundation.feature.annotations_internal.push.CreateAnnotationOperation
import com.ixlebex.pgfoundation.feature.issues.GGDocumentAssociated
import com.ixlebex.pgfoundation.feature.issues.GGSheetAssociated
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueAssigneeModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueDraftModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueListModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueReportRequestBody
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueUpdateModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueWatcherModel
import com.ixlebex.pgfoundation.feature.issues.models.IssueAnnotationTransformDetails
import com.ixlebex.pgfoundation.feature.issues.models.IssueLightListModel
import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldModel
import com.ixlebex.pgfoundation.feature.issues.models.permissions.toGGIssueAction
import com.ixlebex.pgfoundation.feature.issues.models.permissions.toGGIssueAttribute
import com.ixlebex.pgfoundation.feature.issues.project.GGIssue
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssignee
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueAssigneesQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomField
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCustomFieldQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueQueries
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatcher
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatchersQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.feature.issues_internal.models.extensions.toGGIssueCreatable
import com.ixlebex.pgfoundation.feature.issues_internal.models.extensions.toIssueFieldValue
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateGGIssueOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.CreateGGIssueReportOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.DeleteGGIssueOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.ModifyGGIssueOperation
import com.ixlebex.pgfoundation.feature.issues_internal.push.operations.UnlinkIssuePinOperation
import com.ixlebex.pgfoundation.feature.misc.repositories.GeoEntityCoodinates
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sqldelight.project.ForGGIssueUids
import com.ixlebex.pgfoundation.sqldelight.project.GGIssueCompositeQueries
import com.ixlebex.pgfoundation.sqldelight.project.SelectAllIssues
import com.ixlebex.pgfoundation.sqldelight.project.SelectIssuesBySheet
import com.ixlebex.pgfoundation.sqldelight.project.SelectIssuesByType
import com.ixlebex.pgfoundation.sqldelight.project.WithGGIssueStatuses
import com.ixlebex.pgfoundation.sqldelight.project.WithoutGGIssueStatuses
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.toSqlLong

/**
 * Repository for GG issues data.
 */
class GGIssueRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    private val issueQueries: GGIssueQueries,
    private val issueCompositeQueries: GGIssueCompositeQueries,
    private val assigneesQueries: GGIssueAssigneesQueries,
    private val watchersQueries: GGIssueWatchersQueries,
    private val customAttributesQueries: GGIssueCustomFieldQueries,
    private val permissionRepository: GGIssuePermissionRepository,
    private val userRepository: UserRepository,
    private val annotationRepository: AnnotationRepositoryInternal,
    private val typeRepository: GGIssueTypeRepository,
    private val forgeAPIEnvironment: ForgeAPIEnvironment,
    private val projectFeatureFlagStore: ProjectFeatureFlagsStore,
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository
) : ProjectScopedRepository<GGIssue>(projectUid), Upsertable<GGIssue>, Deletable<GGIssueUid>, GGIssueRepository {

    /**
     * Supplies the generated issue queries as the Transacter this class's inherited contract asks
     * for, so transactions opened through the repository run on that object.
     */
    override val transacter: Transacter
        get() = issueQueries

    //region mappers
    private fun extractCustomFieldModel(fields: String?): List<GGIssueCustomFieldModel> {
        // Turns a concatenated custom-field column into models. A null or empty string gives an
        // empty list. Otherwise each record holds up to four positional parts: definition uid,
        // value, type name and title. Parts that are missing become null. A type that matches no
        // enum name becomes unknown. For example, a record "f1", "5", "X", "Cost", joined by
        // ISSUES_PARAMS_SEPARATOR, gives uid f1, value "5", title "Cost", and type unknown if no
        // constant is named X in any letter case.
        return if (fields.isNullOrEmpty()) {
            emptyList()
        } else {
            // Records are separated by ISSUES_SEPARATOR and the fields inside a record by
            // ISSUES_PARAMS_SEPARATOR. String.split returns at least one element, so every record
            // yields at least position 0.
            fields.split(ISSUES_SEPARATOR).map {
                val list = it.split(ISSUES_PARAMS_SEPARATOR)
                GGIssueCustomFieldModel(
                    fieldDefinitionUid = GGIssueCustomFieldDefinitionUid((list.getOrNull(0))?:""),
                    value = list.getOrNull(1),
                    type = list.getOrNull(2)?.toCustomFieldDataType()?: GGIssueCustomFieldDataType.unknown,
                    title = list.getOrNull(3),
                )
            }

        }
    }

    // Case-insensitive lookup by enum name, falling back to unknown.
    private fun String.toCustomFieldDataType(): GGIssueCustomFieldDataType =
        GGIssueCustomFieldDataType.values().firstOrNull { it.name.equals(this, ignoreCase = true) }
            ?: GGIssueCustomFieldDataType.unknown

    /**
     * Builds a GGIssueModel from row values whose nested lists are already parsed into table row
     * types. The shared userMap resolves watcher ids to UserModels, so this mapper makes no user
     * lookup of its own. It is the second stage for every list read built with
     * transformQueryWithWatchers. The list-model and single-issue paths use GGIssueListMapper and
     * issueModelMapper instead.
     */
    private fun issueModelMapperWithUserMap(
        uid: GGIssueUid,
        title: String,
        displayId: Long?,
        rootCauseUid: GGRootCauseUid?,
        description: String?,
        status: String,
        assignees: List<GGIssueAssignee>,
        dueDate: RelativeDate?,
        startDate: RelativeDate?,
        openedBy: String?,
        openedAt: AbsoluteDateTime?,
        closedBy: String?,
        closedAt: AbsoluteDateTime?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        updatedBy: String?,
        updatedAt: AbsoluteDateTime?,
        locationDetails: String?,
        permittedAttributes: List<String>,
        permittedActions: List<String>,
        permittedStatuses: List<String>,
        typeUid: GGIssueTypeUid?,
        isPublished: Boolean?,
        customFields: List<GGIssueCustomField>,
        locationUid: GGLocationUid?,
        watcherIds: List<OxygenUid>,
        watcherObjects: List<GGIssueWatcher>,
        currentSheetUid: SheetUid?,
        currentSheetName: String?,
        userMap: Map<OxygenUid, UserModel>,
        annotationUid: AnnotationUid?,
        latitude: Double?,
        longitude: Double?
    ): GGIssueModel {
        // projectUid comes from the repository's constructor rather than from the row, so every
        // model produced here carries this repository's project.
        return GGIssueModel(
            uid = uid,
            title = title,
            status = status,
            permittedAttributes = permittedAttributes.map {
                // Each permission string is converted one to one, keeping its order. What an
                // unrecognized string becomes is decided by toGGIssueAttribute and
                // toGGIssueAction, not here.
                it.toGGIssueAttribute()
            },
            permittedActions = permittedActions.map {
                it.toGGIssueAction()
            },
            permittedStatuses = permittedStatuses,
            projectUid = projectUid,
            typeUid = typeUid,
            rootCauseUid = rootCauseUid,
            displayId = displayId,
            description = description,
            assignees = assignees.map
            {
                // An assignee row whose stored type string makes GGIssueAssigneeTypeEnum.value
                // return null produces no model and is dropped by filterNotNull. The model can
                // therefore list fewer assignees than the row held.
                val type = GGIssueAssigneeTypeEnum.value(it.assignedToType)

                val model =
                    if (type != null)
                        GGIssueAssigneeModel(
                            uid = it.assignedToUid,
                            type = type
                        ) else null

                model
            }.filterNotNull(),
            dueDate = dueDate,
            startDate = startDate,
            openedBy = openedBy,
            openedAt = openedAt,
            createdBy = createdBy,
            createdAt = createdAt,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            closedBy = closedBy,
            closedAt = closedAt,
            locationUid = locationUid,
            locationDetails = locationDetails,
            currentSheetUid = currentSheetUid,
            currentSheetName = currentSheetName,
            isPublished = isPublished,
            customFields = customFields.map {
                GGIssueCustomFieldModel(
                    fieldDefinitionUid = it.fieldDefinitionUid,
                    value = it.value_,
                    type = it.type?.toCustomFieldDataType() ?: GGIssueCustomFieldDataType.unknown,
                    title = it.title
                )
            },
            watcherIds = watcherIds,

            watchers = watcherIds.mapNotNull { userMap[it] },
            watcherObjects = watcherObjects.map {
                // Watcher rows follow the same rule as assignees: a type string that
                // GGIssueWatcherTypeEnum.value cannot map removes that watcher from
                // watcherObjects. It does not remove the id from watcherIds, which is passed
                // through unchanged.
                val type = GGIssueWatcherTypeEnum.value(it.watcherType)

                val model =
                    if (type != null)
                        GGIssueWatcherModel(
                            uid = it.watcherUid,
                            type = type
                        ) else null

                model
            }.filterNotNull(),

            annotationUId = annotationUid,
            latitude = latitude,
            longitude = longitude
        )
    }

    /**
     * Gathers the watcher ids of all rows and resolves them with one call to userRepository. For
     * example, rows with watchers [a, b] and [b, c] lead to a single lookup of [a, b, c]. The
     * result is keyed by each user's autodeskId, and the mapper looks that key up with watcher
     * ids. Ids with no matching user are absent from the map and are silently left out of the
     * model's watchers list.
     */
    private fun <T> getWatchersForItems(
        items: List<T>,
        selector: T.() -> Collection<OxygenUid>
    ): Map<OxygenUid, UserModel> {
        // toSet removes duplicate ids shared between rows and keeps first-seen order, so each user
        // is requested only once.
        val uids = items.flatMap(selector).toSet().toList()

        return userRepository.usersByOxygenUids(uids).list().associateBy { it.autodeskId }
    }

    /**
     * Wraps a generated query so that the transform receives the complete list of rows from one
     * execution. The watcher lookup therefore runs once per execution rather than once per row.
     * After that, mapQueryResults is applied to each row with the same user map. The selector must
     * return the row's watcher ids, or those watchers will not resolve in the model.
     */
    private fun <T : Any> transformQueryWithWatchers(
        query: Query<T>,
        watcherSelector: T.() -> Collection<OxygenUid>,
        mapQueryResults: (T, Map<OxygenUid, UserModel>) -> GGIssueModel
    ): ListQuery<GGIssueModel> {
        return ListQuery(QuerySource.ListTransformQuerySource(query.asQuerySource()) { items ->
            val watchers = getWatchersForItems(items, watcherSelector)
            items.map { mapQueryResults(it, watchers) }
        })
    }

    /**
     * Runs the query at once with list(). Any Exception is logged at ERROR level and turned into
     * an empty list, so a caller cannot tell a failure from a project with no issues. Throwables
     * that are not Exceptions, such as Errors, still propagate.
     */
    override fun allListIssues_safe(): List<GGIssueListModel> {
        return try {
            allListIssues().list()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying allListIssues... " + e
            )
            emptyList<GGIssueListModel>()
        }
    }

    /**
     * Lightweight list read. GGIssueListMapper parses assignees and custom fields from their
     * strings and makes no user or watcher lookup.
     */
    override fun allListIssues(): ListQuery<GGIssueListModel> {
        return ListQuery(issueCompositeQueries.selectAllListIssues(this::GGIssueListMapper))
    }

    /**
     * Same eager-run-and-log pattern as allListIssues_safe, falling back to an empty list of full
     * models.
     */
    override fun all_safe(): List<GGIssueModel> {
        return try {
            all().list()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying all... " + e
            )
            emptyList<GGIssueModel>()
        }
    }

    override fun all(): ListQuery<GGIssueModel> {
        // Full read of every issue, in two parsing stages. The row's assignee, custom-field and
        // watcher strings are first split into table row types by the extract helpers.
        // issueModelMapperWithUserMap then converts those into models. The annotation placement
        // uid is rewrapped as an AnnotationUid, and watcher users come from the map built once for
        // all rows.
        return transformQueryWithWatchers(
            query = issueCompositeQueries.selectAllIssues(),
            watcherSelector = SelectAllIssues::watcherIds,
            mapQueryResults = { it, watchers ->
                issueModelMapperWithUserMap(
                    // Bucket 1
                    uid = it.uid,
                    title = it.title,
                    displayId = it.displayId,
                    rootCauseUid = it.rootCauseUid,
                    description = it.description,
                    status = it.status,
                    assignees = extractAssignees(it.assignees, it.uid),
                    dueDate = it.dueDate,
                    startDate = it.startDate,
                    openedBy = it.openedBy,
                    openedAt = it.openedAt,
                    closedBy = it.closedBy,
                    closedAt = it.closedAt,
                    createdBy = it.createdBy,
                    createdAt = it.createdAt,
                    updatedBy = it.updatedBy,
                    updatedAt = it.updatedAt,
                    locationDetails = it.locationDetails,
                    permittedAttributes = it.permittedAttributes,
                    permittedActions = it.permittedActions,
                    permittedStatuses = it.permittedStatuses,
                    typeUid = it.typeUid,
                    isPublished = it.isPublished,

                    // Bucket 2
                    customFields = extractCustomFields(
                        it.customFields,
                        it.uid
                    ),
                    locationUid = it.locationUid,
                    watcherIds = it.watcherIds,
                    currentSheetUid = it.currentSheetUid,
                    currentSheetName = it.currentSheetName,

                    // Bucket 3
                    annotationUid = getAnnotationUidOrNull(it.annotationUid),
                    latitude = it.latitude,
                    longitude = it.longitude,
                    watcherObjects = extractWatchers(
                        it.watcherObjects,
                        it.uid
                    ),

                    // Fetched based on originals
                    userMap = watchers
                )
            }
        )
    }

    /**
     * Eager, exception-swallowing form of issuesByTypeUid. Errors are logged and turned into an
     * empty list.
     */
    override fun issuesByTypeUid_safe(typeUid: GGIssueTypeUid): List<GGIssueModel> {
        return try {
            issuesByTypeUid(typeUid).list()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying issuesByTypeUid... " + e
            )
            emptyList<GGIssueModel>()
        }
    }

    override fun issuesByTypeUid(typeUid: GGIssueTypeUid): ListQuery<GGIssueModel> {
        // Same mapping as all(). Only the source query differs: selectIssuesByType filters by
        // type, and the watcher ids are read through the SelectIssuesByType row type.
        return transformQueryWithWatchers(
            query = issueCompositeQueries.selectIssuesByType(typeUid),
            watcherSelector = SelectIssuesByType::watcherIds,
            mapQueryResults = { it, watchers ->
                issueModelMapperWithUserMap(
                    // Bucket 1
                    uid = it.uid,
                    title = it.title,
                    displayId = it.displayId,
                    rootCauseUid = it.rootCauseUid,
                    description = it.description,
                    status = it.status,
                    assignees = extractAssignees(it.assignees, it.uid),
                    dueDate = it.dueDate,
                    startDate = it.startDate,
                    openedBy = it.openedBy,
                    openedAt = it.openedAt,
                    closedBy = it.closedBy,
                    closedAt = it.closedAt,
                    createdBy = it.createdBy,
                    createdAt = it.createdAt,
                    updatedBy = it.updatedBy,
                    updatedAt = it.updatedAt,
                    locationDetails = it.locationDetails,
                    permittedAttributes = it.permittedAttributes,
                    permittedActions = it.permittedActions,
                    permittedStatuses = it.permittedStatuses,
                    typeUid = it.typeUid,
                    isPublished = it.isPublished,

                    // Bucket 2
                    customFields = extractCustomFields(
                        it.customFields,
                        it.uid
                    ),
                    locationUid = it.locationUid,
                    watcherIds = it.watcherIds,
                    currentSheetUid = it.currentSheetUid,
                    currentSheetName = it.currentSheetName,

                    // Bucket 3
                    annotationUid = getAnnotationUidOrNull(it.annotationUid),
                    latitude = it.latitude,
                    longitude = it.longitude,
                    watcherObjects = extractWatchers(
                        it.watcherObjects,
                        it.uid
                    ),

                    // Fetched based on originals
                    userMap = watchers
                )
            }
        )
    }

    /**
     * Eager, exception-swallowing form of issuesBySheetUid. Errors are logged and turned into an
     * empty list.
     */
    override fun issuesBySheetUid_safe(sheetUid: SheetUid): List<GGIssueModel> {
        return try {
            issuesBySheetUid(sheetUid).list()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying issuesBySheetUid... " + e
            )
            emptyList<GGIssueModel>()
        }
    }

    override fun issuesBySheetUid(sheetUid: SheetUid): ListQuery<GGIssueModel> {
        // Same two-stage mapping as all(), applied to the rows of selectIssuesBySheet for the
        // given sheet.
        return transformQueryWithWatchers(
            query = issueCompositeQueries.selectIssuesBySheet(sheetUid),
            watcherSelector = SelectIssuesBySheet::watcherIds,
            mapQueryResults = { it, watchers ->
                issueModelMapperWithUserMap(
                    // Bucket 1
                    uid = it.uid,
                    title = it.title,
                    displayId = it.displayId,
                    rootCauseUid = it.rootCauseUid,
                    description = it.description,
                    status = it.status,
                    assignees = extractAssignees(it.assignees, it.uid),
                    dueDate = it.dueDate,
                    startDate = it.startDate,
                    openedBy = it.openedBy,
                    openedAt = it.openedAt,
                    closedBy = it.closedBy,
                    closedAt = it.closedAt,
                    createdBy = it.createdBy,
                    createdAt = it.createdAt,
                    updatedBy = it.updatedBy,
                    updatedAt = it.updatedAt,
                    locationDetails = it.locationDetails,
                    permittedAttributes = it.permittedAttributes,
                    permittedActions = it.permittedActions,
                    permittedStatuses = it.permittedStatuses,
                    typeUid = it.typeUid,
                    isPublished = it.isPublished,

                    // Bucket 2
                    customFields = extractCustomFields(
                        it.customFields,
                        it.uid
                    ),
                    locationUid = it.locationUid,
                    watcherIds = it.watcherIds,
                    currentSheetUid = it.currentSheetUid,
                    currentSheetName = it.currentSheetName,

                    // Bucket 3
                    annotationUid = getAnnotationUidOrNull(it.annotationUid),
                    latitude = it.latitude,
                    longitude = it.longitude,
                    watcherObjects = extractWatchers(
                        it.watcherObjects,
                        it.uid
                    ),

                    // Fetched based on originals
                    userMap = watchers
                )
            }
        )
    }

    /**
     * maybe() returns null when no row exists, and the catch also returns null on failure. Callers
     * therefore see a missing issue and a failed query the same way.
     */
    override fun getIssue_safe(issueUid: GGIssueUid): GGIssueModel? {
        return try {
            getIssue(issueUid).maybe()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying getIssue... " + e
            )
            null
        }
    }

    override fun getIssue(issueUid: GGIssueUid): OneQuery<GGIssueModel> {
        // Uses issueModelMapper. That mapper parses the nested strings straight into models and
        // calls userRepository for the watcher ids of each row it maps.
        return OneQuery(
            issueCompositeQueries.forGGIssueUid(
                issueUid,
                this::issueModelMapper
            )
        )
    }

    /**
     * Returns null both when the issue has no row and when the query throws. The failure is
     * logged.
     */
    override fun getIssueListModel_safe(issueUid: GGIssueUid): GGIssueListModel? {
        return try {
            getIssueListModel(issueUid).maybe()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying getIssueListModel... " + e
            )
            null
        }
    }

    override fun getIssueListModel(issueUid: GGIssueUid): OneQuery<GGIssueListModel> {
        // Single-issue counterpart of allListIssues, mapped with the same GGIssueListMapper.
        return OneQuery(issueCompositeQueries.gglistIssueUid(issueUid, this::GGIssueListMapper))
    }

    override fun issueListWithFilters(
        searchQuery: String?,
        statusTypes: List<String>,
        categories: List<GGIssueCategoryUid>,
        types: List<GGIssueTypeUid>,
        createdByList: List<String>,
        rootCauseUids: List<GGRootCauseUid>,
        locationUids: List<GGLocationUid>,
        assignees: List<String>,
        isPublished: Boolean?,
        dueDateFrom: RelativeDate?,
        dueDateTo: RelativeDate?,
        startDateFrom: RelativeDate?,
        startDateTo: RelativeDate?,
        createdAt: AbsoluteDateRange?,
        orderDirectionAsc: Boolean,
        orderColumn: String,
        viewableGuid: String?
    ): ListQuery<IssueLightListModel> {
        // Each optional filter is passed to SQL as a value plus an enabled flag converted with
        // toSqlLong. An empty list or a null value turns the filter off. For example, statusTypes
        // = [] and categories = [c1] disable the status filter and enable the category filter. The
        // two createdAt bounds are flagged separately, so a range with only `from` set filters on
        // a lower bound only. isPublished goes through with no flag, and the sort direction
        // becomes the literal "ASC" or "DESC".
        return ListQuery(
            issueCompositeQueries.issueListWithFilters(
                searchQueryEnabled = (searchQuery != null).toSqlLong(),
                searchQuery = searchQuery,
                statusFilterEnabled = statusTypes.isNotEmpty().toSqlLong(),
                statusTypes = statusTypes,
                categoryFilterEnabled = categories.isNotEmpty().toSqlLong(),
                categories = categories,
                typeFilterEnabled = types.isNotEmpty().toSqlLong(),
                types = types,
                viewableFileFilterEnabled = (viewableGuid != null).toSqlLong(),
                viewableGuid = viewableGuid,
                createdByList = createdByList,
                createdByFilterEnabled = createdByList.isNotEmpty().toSqlLong(),
                rootCauseUids = rootCauseUids,
                rootCauseFilterEnabled = rootCauseUids.isNotEmpty().toSqlLong(),
                locationUids = locationUids,
                locationsFilterEnabled = locationUids.isNotEmpty().toSqlLong(),
                isPublished = isPublished,
                assignees = assignees,
                assigneeFilterEnabled = assignees.isNotEmpty().toSqlLong(),
                dueDateFromFilterEnabled = (dueDateFrom != null).toSqlLong(),
                dueDateFrom = dueDateFrom,
                dueDateToFilterEnabled = (dueDateTo != null).toSqlLong(),
                dueDateTo = dueDateTo,
                startDateFromFilterEnabled = (startDateFrom != null).toSqlLong(),
                startDateFrom = startDateFrom,
                startDateToFilterEnabled = (startDateTo != null).toSqlLong(),
                startDateTo = startDateTo,
                createdAtFromFilterEnabled = (createdAt?.from != null).toSqlLong(),
                createdAtFrom = createdAt?.from,
                createdAtToFilterEnabled = (createdAt?.to != null).toSqlLong(),
                createdAtTo = createdAt?.to,
                orderColumn = orderColumn,
                orderDirection = if (orderDirectionAsc) "ASC" else "DESC",
                mapper = this::issueLightListMapper
            )
        )
    }

    override fun getAnnotationTransformDetails(
        issueUid: GGIssueUid,
        currentUser: OxygenUid
    ): IssueAnnotationTransformDetails? {
        // Runs the query at once and returns null when there is no row. Exceptions are not caught
        // here. createdByCurrentUser compares the stored createdBy string with the user's
        // uidString. assignedToCurrentUser uses the parsed assignee list, so an assignee whose
        // type cannot be mapped does not count. A null isPublished becomes false.
        return OneQuery(issueQueries.getIssueAnnotationTransformDetails(issueUid)).maybe()?.let {
            val issueAssignees = it.assignees.let {
                extractAssigneesModel(it)
            }

            IssueAnnotationTransformDetails(
                uid = it.uid,
                typeUid = it.typeUid,
                status = it.status,
                isPublished = it.isPublished ?: false,
                dueDate = it.dueDate,
                assignees = issueAssignees,
                createdByCurrentUser = it.createdBy == currentUser.uidString,
                assignedToCurrentUser = issueAssignees.any { it.uid == currentUser },
                watchedByCurrentUser = currentUser in it.watcherIds,
                categoryUid = it.categoryUid,
                code = it.code
            )
        }
    }

    /**
     * Eager, exception-swallowing form of getIssues. Errors are logged and turned into an empty
     * list.
     */
    override fun getIssues_safe(issueUids: Collection<GGIssueUid>): List<GGIssueModel> {
        return try {
            getIssues(issueUids).list()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying getIssues... " + e
            )
            emptyList<GGIssueModel>()
        }
    }

    override fun getIssues(issueUids: Collection<GGIssueUid>): ListQuery<GGIssueModel> {
        // Same two-stage mapping as all(), over the rows forGGIssueUids returns for the given
        // uids. Whether the result keeps the order of the input collection depends on that query,
        // not on this code.
        return transformQueryWithWatchers(
            query = issueCompositeQueries.forGGIssueUids(issueUids),
            watcherSelector = ForGGIssueUids::watcherIds,
            mapQueryResults = { it, watchers ->
                issueModelMapperWithUserMap(
                    // Bucket 1
                    uid = it.uid,
                    title = it.title,
                    displayId = it.displayId,
                    rootCauseUid = it.rootCauseUid,
                    description = it.description,
                    status = it.status,
                    assignees = extractAssignees(it.assignees, it.uid),
                    dueDate = it.dueDate,
                    startDate = it.startDate,
                    openedBy = it.openedBy,
                    openedAt = it.openedAt,
                    closedBy = it.closedBy,
                    closedAt = it.closedAt,
                    createdBy = it.createdBy,
                    createdAt = it.createdAt,
                    updatedBy = it.updatedBy,
                    updatedAt = it.updatedAt,
                    locationDetails = it.locationDetails,
                    permittedAttributes = it.permittedAttributes,
                    permittedActions = it.permittedActions,
                    permittedStatuses = it.permittedStatuses,
                    typeUid = it.typeUid,
                    isPublished = it.isPublished,

                    // Bucket 2
                    customFields = extractCustomFields(
                        it.customFields,
                        it.uid
                    ),
                    locationUid = it.locationUid,
                    watcherIds = it.watcherIds,
                    currentSheetUid = it.currentSheetUid,
                    currentSheetName = it.currentSheetName,

                    // Bucket 3
                    annotationUid = getAnnotationUidOrNull(it.annotationUid),
                    latitude = it.latitude,
                    longitude = it.longitude,
                    watcherObjects = extractWatchers(
                        it.watcherObjects,
                        it.uid
                    ),

                    // Fetched based on originals
                    userMap = watchers
                )
            }
        )
    }
    //endregion

    //region push to server
    override fun upsert(item: GGIssue) {
        // Writes only the issue row itself. Assignee, watcher and custom-field rows are kept in
        // their own tables and have their own update methods below.
        issueQueries.upsert(item)
    }

    override fun createIssue(description: String, model: GGIssueDraftModel): OperationUid {
        // permissions is (attributes, actions, statuses), as GGIssuePermissionRepositoryImpl builds
        // it. When there is no permissions row, all three become empty lists.
        val permissions = permissionRepository.userPermissions().maybe()
        // When checkRequiredFields reports missing fields, the new issue is stored with status
        // "draft" (the lowercased literal) in place of the status the draft model asked for.
        val someFieldsMissing = typeRepository.checkRequiredFields(model)

        // When userPermissions has no row, all three permission lists fall back to empty, so the
        // creatable carries no permitted attributes, actions or statuses.
        val creatable = model.toGGIssueCreatable(
            permittedAttributes = permissions?.first
                ?: emptyList(),
            permittedActions = permissions?.second
                ?: emptyList(),
            permittedStatuses = permissions?.third
                ?: emptyList(),
            status =
                if (someFieldsMissing)
                    "DRAFT".lowercase()
                else
                    model.status
        )

        // The operation receives this repository, which lets it reach the repository's methods
        // once it runs. Nothing is written locally before it is queued.
        val operation = CreateGGIssueOperation(
            localizedDescription = description,
            creatable = creatable,
            repository = this,
            forgeAPIEnvironment = forgeAPIEnvironment,
            projectFeatureFlagStore = projectFeatureFlagStore,
            downloadSyncStateRepository = downloadSyncStateRepository
        )

        // The provider is invoked on each enqueue, so the consumer is resolved when the operation
        // is queued rather than when the repository is built. The returned uid identifies the
        // queued operation.
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun updateIssue(
        operationDescription: String,
        updatedModel: GGIssueUpdateModel
    ): OperationUid {
        // Only queues a ModifyGGIssueOperation built from the update model's field value. This
        // method writes nothing to the local tables itself.
        val operation = ModifyGGIssueOperation(
            localizedDescription = operationDescription,
            ggIssueUid = updatedModel.uid,
            value = updatedModel.toIssueFieldValue(),
            ggIssueRepository = this,
            forgeAPIEnvironment = forgeAPIEnvironment,
            projectFeatureFlagStore = projectFeatureFlagStore,
            downloadSyncStateRepository = downloadSyncStateRepository
        )

        // The operation uid is returned so callers can follow the queued change.
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    //endregion

    // region database upserts
    override fun delete(key: GGIssueUid) {
        // The generated delete takes a collection, so the single key is wrapped in a one-element
        // list.
        issueQueries.delete(listOf(key))
    }

    override fun deleteAll() {
        // Removes every row that issueQueries.deleteAll covers. The assignee, watcher and
        // custom-field queries are not called here.
        issueQueries.deleteAll()
    }

    override fun updateTitle(ggIssueUid: GGIssueUid, title: String) {
        // Local-only update of one column. No push operation is queued, so the server is not told
        // about this change.
        issueQueries.updateTitle(
            title = title,
            ggIssueUid = ggIssueUid
        )
    }

    override fun updateStatus(ggIssueUid: GGIssueUid, status: String) {
        // Writes the status string exactly as given, with no check against the issue's
        // permittedStatuses.
        issueQueries.updateStatus(
            status = status,
            ggIssueUid = ggIssueUid
        )
    }

    fun updateType(ggIssueUid: GGIssueUid, typeUid: GGIssueTypeUid) {
        // Not part of the GGIssueRepository contract; callers must hold the concrete class to use
        // it.
        issueQueries.updateType(
            typeUid = typeUid,
            ggIssueUid = ggIssueUid
        )
    }

    override fun updateDescription(
        ggIssueUid: GGIssueUid,
        description: String?
    ) {
        // A null description is written as null, clearing the stored text.
        issueQueries.updateDescription(
            description = description,
            ggIssueUid = ggIssueUid
        )
    }

    override fun updateDueDate(ggIssueUid: GGIssueUid, dueDate: RelativeDate?) {
        // A null dueDate clears the stored due date.
        issueQueries.updateDueDate(
            dueDate = dueDate,
            ggIssueUid = ggIssueUid
        )
    }

    override fun updateStartDate(ggIssueUid: GGIssueUid, startDate: RelativeDate?) {
        // A null startDate clears the stored start date.
        issueQueries.updateStartDate(
            startDate = startDate,
            ggIssueUid = ggIssueUid
        )
    }

    override fun updateRootCauseUid(ggIssueUid: GGIssueUid, rootCauseUid: GGRootCauseUid?) {
        // A null root cause uid clears the link to the root cause.
        issueQueries.updateRootCauseUid(rootCauseUid, ggIssueUid)
    }

    override fun updateLocationUid(ggIssueUid: GGIssueUid, locationUid: GGLocationUid?) {
        // A null location uid clears the issue's location.
        issueQueries.updateLocationUid(locationUid, ggIssueUid)
    }

    override fun updateLocationDetails(
        ggIssueUid: GGIssueUid,
        locationDetails: String?
    ) {
        // A null value clears the free-text location details.
        issueQueries.updateLocationDetails(locationDetails, ggIssueUid)
    }

    override fun updateGpsCoordinates(
        ggIssueUid: GGIssueUid,
        coordinates: GeoEntityCoodinates?
    ) {
        // A null coordinates object writes null to both latitude and longitude, clearing the
        // position. Otherwise both values are written together.
        issueQueries.updateGpsCoordinates(
            latitude = coordinates?.latitude,
            longitude = coordinates?.longitude,
            ggIssueUid = ggIssueUid
        )
    }

    override fun updateAssignees(
        ggIssueUid: GGIssueUid,
        assignees: List<GGIssueAssigneeModel>
    ) {
        // Replace semantics: every assignee row of the issue is deleted first, then one row is
        // upserted per model. An empty list therefore leaves the issue with no assignees.
        assigneesQueries.deleteByIssueUid(listOf(ggIssueUid))

        assignees.forEach {
            assigneesQueries.upsert(
                GGIssueAssignee(
                    assignedToUid = it.uid,
                    assignedToType = it.type.toString(),
                    issueUid = ggIssueUid,
                )
            )
        }

    }

    fun updateCustomFields(
        ggIssueUid: GGIssueUid,
        customFields: List<GGIssueCustomFieldModel>
    ) {
        // Upserts only. No existing rows are deleted, so a field left out of the list keeps its
        // stored value. The type is stored as the enum name and read back case-insensitively. A
        // null type is stored as null and later reads as unknown.
        customFields.forEach {
            customAttributesQueries.upsert(
                GGIssueCustomField(
                    fieldDefinitionUid = it.fieldDefinitionUid,
                    value_ = it.value,
                    type = it.type?.name,
                    title = it.title,
                    issueUid = ggIssueUid
                )
            )
        }
    }

    override fun updatePermittedAttributes(ggIssueUid: GGIssueUid, attributes: List<String>) {
        // Replaces the stored attribute list for the issue. The strings are converted to
        // attributes only when a model is mapped.
        issueQueries.updatePermittedAttributes(attributes, ggIssueUid)
    }

    override fun updatePermittedStatuses(ggIssueUid: GGIssueUid, statuses: List<String>) {
        // Replaces the stored list of statuses the user may move the issue to.
        issueQueries.updatePermittedStatuses(statuses, ggIssueUid)
    }

    override fun updateIsPublished(ggIssueUid: GGIssueUid, isPublished: Boolean) {
        // Plain column write. The visibility rule lives in updateIsPublishedWithModel.
        issueQueries.updateIsPublished(isPublished, ggIssueUid)
    }

    override fun updateIsPublishedWithModel(
        ggIssueUid: GGIssueUid,
        isPublished: Boolean,
        currentUser: OxygenUid
    ): GGIssueModel? {
        // Writes the flag first, so the re-read below sees the new value.
        updateIsPublished(
            ggIssueUid = ggIssueUid,
            isPublished = isPublished
        )

        // Re-reads the issue through getIssue, which includes assignees, watcher ids and createdBy
        // as now stored.
        val ggIssueModel = getIssue(ggIssueUid).maybe()

        // The local copy is removed when the issue is not published and the current user has no
        // tie to it. For example, with isPublished false, createdBy another user, no assignee and
        // no watcher entry, the row is deleted and null is returned. A null isPublished counts as
        // unpublished because the check is != true.
        if (ggIssueModel != null
            && ggIssueModel.isPublished != true
            && ggIssueModel.createdBy != currentUser.uidString
            && !ggIssueModel.assignees.map { it.uid }.contains(currentUser)
            && !ggIssueModel.watcherIds.contains(currentUser)
        ) {
            delete(ggIssueUid)

            return null
        }

        return ggIssueModel
    }

    override fun updateWatchers(ggIssueUid: GGIssueUid, watchers: List<OxygenUid>) {
        // Writes the watcherIds column first, then rebuilds the watcher rows from the same list.
        // Clearing before saving is needed because the save step only upserts.
        issueQueries.updateWatchers(
            watcherIds = watchers,
            ggIssueUid = ggIssueUid
        )
        watchersQueries.deleteByIssueUid(listOf(ggIssueUid))

        saveIssueWatcherObjectsFromOldList(watchers, ggIssueUid)
    }

    /**
     * Upserts one watcher row per id, each with type "user". It deletes nothing, so rows for ids
     * missing from the list stay. Callers that want replacement must clear the rows first, as
     * updateWatchers does.
     */
    override fun saveIssueWatcherObjectsFromOldList(
        watchers: List<OxygenUid>,
        ggIssueUid: GGIssueUid
    ) {
        watchers.forEach {
            watchersQueries.upsert(
                GGIssueWatcher = GGIssueWatcher(
                    watcherUid = it,
                    watcherType = "user",
                    issueUid = ggIssueUid
                )
            )
        }
    }

    /**
     * Replaces only the watcher rows, each type stored with toString. The watcherIds column that
     * the full-model reads use for user lookup is left unchanged.
     */
    override fun updateWatcherObjects(ggIssueUid: GGIssueUid, watchers: List<GGIssueWatcherModel>) {
        watchersQueries.deleteByIssueUid(listOf(ggIssueUid))

        watchers.forEach {
            watchersQueries.upsert(
                GGIssueWatcher = GGIssueWatcher(
                    watcherUid = it.uid,
                    watcherType = it.type.toString(),
                    issueUid = ggIssueUid
                )
            )
        }
    }


    // endregion

    // region count methods
    override fun unclosedGGIssueCount_safe(): Long {
        // maybe() ?: 0 covers an empty result. The catch returns 0L on failure, so a failed count
        // reads as zero.
        return try {
            unclosedGGIssueCount().maybe() ?: 0
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying unclosedGGIssueCount... " + e
            )
            0L
        }
    }

    override fun unclosedGGIssueCount(): OneQuery<Long> {
        // asOneQuery wraps the generated count query. It is executed only when the caller reads
        // it.
        return issueQueries.unclosedGGIssueCount().asOneQuery()
    }

    override fun countIssuesForLocationIds_safe(locationIds: List<GGLocationUid>): Long {
        // An empty result or a failure both give 0. Failures are logged.
        return try {
            countIssuesForLocationIds(locationIds).maybe() ?: 0
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying countIssuesForLocationIds... " + e
            )
            0L
        }
    }

    override fun countIssuesForLocationIds(locationIds: List<GGLocationUid>): OneQuery<Long> {
        // The location list is passed to the generated query unchanged; what an empty list counts
        // is decided by the SQL.
        return issueQueries.countIssuesForLocationIds(locationIds).asOneQuery()
    }

    override fun countIssuesWithLocation_safe(): Long {
        // Returns 0 when the query yields no row or throws.
        return try {
            countIssuesWithLocation().maybe() ?: 0
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying countIssuesWithLocation... " + e
            )
            0L
        }
    }

    override fun countIssuesWithLocation(): OneQuery<Long> {
        // Counts issues that have a location, as defined by the generated query.
        return issueQueries.countIssuesWithLocation().asOneQuery()
    }


    override fun unclosedOverdueIssueCount_safe(): Long {
        // Returns 0 when the query yields no row or throws.
        return try {
            unclosedOverdueIssueCount().maybe() ?: 0
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying unclosedOverdueIssueCount... " + e
            )
            0L
        }
    }

    override fun unclosedOverdueIssueCount(): OneQuery<Long> {
        // What counts as overdue and unclosed is decided by the SQL, not by this code.
        return issueQueries.unclosedOverdueIssueCount().asOneQuery()
    }


    override fun unclosedIssueCountForOxygenUid_safe(oxygenUid: OxygenUid): Long {
        // Returns 0 when the query yields no row or throws.
        return try {
            unclosedIssueCountForOxygenUid(oxygenUid).maybe() ?: 0
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying unclosedIssueCountForOxygenUid... " + e
            )
            0L
        }
    }

    override fun unclosedIssueCountForOxygenUid(oxygenUid: OxygenUid): OneQuery<Long> {
        // Counts unclosed issues for one user id, as the generated query defines that tie.
        return issueQueries.unclosedIssueCountForOxygenUid(oxygenUid).asOneQuery()
    }


    override fun unclosedOverdueIssueCountForOxygenUid_safe(oxygenUid: OxygenUid): Long {
        // Returns 0 when the query yields no row or throws.
        return try {
            unclosedOverdueIssueCountForOxygenUid(oxygenUid).maybe() ?: 0
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying unclosedOverdueIssueCountForOxygenUid... " + e
            )
            0L
        }
    }

    override fun unclosedOverdueIssueCountForOxygenUid(oxygenUid: OxygenUid): OneQuery<Long> {
        // Adds the overdue condition to the per-user unclosed count.
        return issueQueries.unclosedOverdueIssueCountForOxygenUid(oxygenUid).asOneQuery()
    }
    // endregion

    // region issue to document relations
    override fun documentAssociatedName_safe(ggIssueUid: GGIssueUid): String? {
        return try {
            // Returns null both when no document is linked and when the query fails.
            documentAssociatedName(ggIssueUid).maybe()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying documentAssociatedName... " + e
            )
            null
        }
    }

    override fun documentAssociatedName(ggIssueUid: GGIssueUid): OneQuery<String> {
        // The issue uid string is rewrapped as a RelationshipEntityUid, because the composite
        // query looks the document up by relationship entity.
        return issueCompositeQueries.documentAssociatedName(RelationshipEntityUid(ggIssueUid.uidString)).asOneQuery()
    }

    override fun documentAssociated_safe(ggIssueUid: GGIssueUid): GGDocumentAssociated? {
        return try {
            // Returns null both when no document is linked and when the query fails.
            documentAssociated(ggIssueUid).maybe()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying documentAssociated... " + e
            )
            null
        }
    }

    override fun documentAssociated(ggIssueUid: GGIssueUid): OneQuery<GGDocumentAssociated> {
        // The project flag is read on every call. With ISSUE_PLACEMENT_SUPPORT_OPEN_EXISTING_PDF
        // on, the surface-based query also fills the annotation uid and viewable guid. With it
        // off, the relationship query gives only uid and name. A flag change therefore alters
        // which query and which model fields are used on the next call.
        return if (projectFeatureFlagStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ISSUE_PLACEMENT_SUPPORT_OPEN_EXISTING_PDF)) {
            issueCompositeQueries.documentAssociatedWithSurface(ggIssueUid.uidString, this::documentAssociatedWithAnnotationAndViewableGuidMapper).asOneQuery()
        } else {
            issueCompositeQueries.documentAssociated(RelationshipEntityUid(ggIssueUid.uidString), this::documentAssociatedMapper).asOneQuery()
        }
    }

    override fun sheetAssociated_safe(ggIssueUid: GGIssueUid): GGSheetAssociated? {
        return try {
            // Returns null both when no sheet is linked and when the query fails.
            sheetAssociated(ggIssueUid).maybe()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying sheetAssociated... " + e
            )
            null
        }
    }

    override fun sheetAssociated(ggIssueUid: GGIssueUid): OneQuery<GGSheetAssociated> {
        // Sheet lookup always goes through the annotation surface query, keyed by the issue uid
        // string.
        return issueCompositeQueries.sheetAssociatedWithSurface(ggIssueUid.uidString, this::sheetAssociatedMapper).asOneQuery()
    }

    override fun issueAnnotation_safe(ggIssueUid: GGIssueUid): AnnotationUid? {
        return try {
            // issueAnnotation executes its query directly, so the catch covers the query run
            // itself.
            issueAnnotation(ggIssueUid)
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying issueAnnotation... " + e
            )
            null
        }
    }

    override fun issueAnnotation(ggIssueUid: GGIssueUid): AnnotationUid? {
        // Runs at once. The stored value's uidString is rewrapped as an AnnotationUid, and a
        // missing row gives null. Exceptions propagate to the caller.
        return issueCompositeQueries.issueAnnotation(ggIssueUid.uidString).asOneQuery().maybe()?.let {
            AnnotationUid(it.uidString)
        }
    }

    override fun issueSurfaceType(ggIssueUid: GGIssueUid): SurfaceType? {
        // Runs at once and converts the stored value with enumValue. A missing row gives null.
        return issueCompositeQueries.issueSurfaceType(ggIssueUid.uidString).asOneQuery().maybe()?.enumValue()
    }

    override fun getMarkupAssociated_safe(ggIssueUid: GGIssueUid): String? {
        return try {
            // Returns null both when no markup is stored and when the query fails.
            getMarkupAssociated(ggIssueUid).maybe()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying getMarkupAssociated... " + e
            )
            null
        }
    }

    override fun getMarkupAssociated(ggIssueUid: GGIssueUid): OneQuery<String> {
        // Markup is returned as the raw stored string, without parsing.
        return issueCompositeQueries.markupAssociated(ggIssueUid).asOneQuery()
    }

    // endregion
    fun setNonModifiableFields(
        ggIssueUid: GGIssueUid,
        displayId: Long?,
        openedBy: String?,
        openedAt: AbsoluteDateTime?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        permittedAttributes: List<String>,
        permittedActions: List<String>,
        permittedStatuses: List<String>,
        watchers: List<OxygenUid>?
    ) {
        // A null watcher list selects the query that leaves watcher data untouched. A non-null
        // list also writes watcherIds and upserts one "user" watcher row per id. Existing watcher
        // rows are not deleted first, so earlier rows for other ids remain.
        if(watchers == null) {

            issueQueries.setNonModifiableFields(
                displayId = displayId,
                openedBy = openedBy,
                openedAt = openedAt,
                createdBy = createdBy,
                createdAt = createdAt,
                permittedAttributes = permittedAttributes,
                permittedActions = permittedActions,
                permittedStatuses = permittedStatuses,
                ggIssueUid = ggIssueUid
            )
        } else {
            issueQueries.setNonModifiableFieldsAndWatchers(
                displayId = displayId,
                openedBy = openedBy,
                openedAt = openedAt,
                createdBy = createdBy,
                createdAt = createdAt,
                permittedAttributes = permittedAttributes,
                permittedActions = permittedActions,
                permittedStatuses = permittedStatuses,
                watcherIds = watchers,
                ggIssueUid = ggIssueUid
            )

            // Keeps the watcher table in step with the watcherIds just written, one row per id.
            saveIssueWatcherObjectsFromOldList(watchers, ggIssueUid)
        }
    }

    // region multi-issue queries
    override fun getIssuesWithStatuses_safe(statuses: Collection<String>): List<GGIssueModel> {
        // Eager, exception-swallowing form of getIssuesWithStatuses. Errors are logged and turned
        // into an empty list.
        return try {
            getIssuesWithStatuses(statuses).list()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying getIssuesWithStatuses... " + e
            )
            emptyList<GGIssueModel>()
        }
    }

    override fun getIssuesWithStatuses(statuses: Collection<String>): ListQuery<GGIssueModel> {
        // Same two-stage mapping as all(), over issues whose status is in the given collection.
        // The resulting models carry no watcher objects, although watcher users are still resolved
        // from watcherIds.
        return transformQueryWithWatchers(
            query = issueCompositeQueries.withGGIssueStatuses(statuses),
            watcherSelector = WithGGIssueStatuses::watcherIds,
            mapQueryResults = { it, watchers ->
                issueModelMapperWithUserMap(
                    // Bucket 1
                    uid = it.uid,
                    title = it.title,
                    displayId = it.displayId,
                    rootCauseUid = it.rootCauseUid,
                    description = it.description,
                    status = it.status,
                    assignees = extractAssignees(it.assignees, it.uid),
                    dueDate = it.dueDate,
                    startDate = it.startDate,
                    openedBy = it.openedBy,
                    openedAt = it.openedAt,
                    closedBy = it.closedBy,
                    closedAt = it.closedAt,
                    createdBy = it.createdBy,
                    createdAt = it.createdAt,
                    updatedBy = it.updatedBy,
                    updatedAt = it.updatedAt,
                    locationDetails = it.locationDetails,
                    permittedAttributes = it.permittedAttributes,
                    permittedActions = it.permittedActions,
                    permittedStatuses = it.permittedStatuses,
                    typeUid = it.typeUid,
                    isPublished = it.isPublished,

                    // Bucket 2
                    customFields = extractCustomFields(
                        it.customFields,
                        it.uid
                    ),
                    locationUid = it.locationUid,
                    watcherIds = it.watcherIds,
                    currentSheetUid = it.currentSheetUid,
                    currentSheetName = it.currentSheetName,

                    // Bucket 3
                    annotationUid = getAnnotationUidOrNull(it.annotationUid),
                    latitude = it.latitude,
                    longitude = it.longitude,
                    // withGGIssueStatuses reads no watcher rows
                    watcherObjects = emptyList(),

                    // Fetched based on originals
                    userMap = watchers
                )
            }
        )
    }

    /**
     * Eager, exception-swallowing form of getIssuesWithoutStatuses. Errors are logged and turned
     * into an empty list.
     */
    override fun getIssuesWithoutStatuses_safe(statuses: Collection<String>): List<GGIssueModel> {
        return try {
            getIssuesWithoutStatuses(statuses).list()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying getIssuesWithoutStatuses... " + e
            )
            emptyList<GGIssueModel>()
        }
    }

    override fun getIssuesWithoutStatuses(statuses: Collection<String>): ListQuery<GGIssueModel> {
        // Complement of getIssuesWithStatuses: issues whose status is not in the collection.
        // Unlike that method, it does parse watcher rows.
        return transformQueryWithWatchers(
            query = issueCompositeQueries.withoutGGIssueStatuses(statuses),
            watcherSelector = WithoutGGIssueStatuses::watcherIds,
            mapQueryResults = { it, watchers ->
                issueModelMapperWithUserMap(
                    // Bucket 1
                    uid = it.uid,
                    title = it.title,
                    displayId = it.displayId,
                    rootCauseUid = it.rootCauseUid,
                    description = it.description,
                    status = it.status,
                    assignees = extractAssignees(it.assignees, it.uid),
                    dueDate = it.dueDate,
                    startDate = it.startDate,
                    openedBy = it.openedBy,
                    openedAt = it.openedAt,
                    closedBy = it.closedBy,
                    closedAt = it.closedAt,
                    createdBy = it.createdBy,
                    createdAt = it.createdAt,
                    updatedBy = it.updatedBy,
                    updatedAt = it.updatedAt,
                    locationDetails = it.locationDetails,
                    permittedAttributes = it.permittedAttributes,
                    permittedActions = it.permittedActions,
                    permittedStatuses = it.permittedStatuses,
                    typeUid = it.typeUid,
                    isPublished = it.isPublished,

                    // Bucket 2
                    customFields = extractCustomFields(
                        it.customFields,
                        it.uid
                    ),
                    locationUid = it.locationUid,
                    watcherIds = it.watcherIds,
                    currentSheetUid = it.currentSheetUid,
                    currentSheetName = it.currentSheetName,

                    // Bucket 3
                    annotationUid = getAnnotationUidOrNull(it.annotationUid),
                    latitude = it.latitude,
                    longitude = it.longitude,
                    watcherObjects = extractWatchers(
                        it.watcherObjects,
                        it.uid
                    ),

                    // Fetched based on originals
                    userMap = watchers
                )
            }
        )
    }

    /**
     * Bulk form of delete. It passes the list and the generated delete to chunkedTransaction
     * instead of one call with every uid.
     */
    fun delete(uids: List<GGIssueUid>) {
        chunkedTransaction(uids, issueQueries::delete)
    }
    // endregion

    // region Oxygen request helpers
    override fun deleteIssue(
        operationDescription: String,
        ggIssueUid: GGIssueUid,
        comment: String?
    ): OperationUid {
        // Only queues the server delete, carrying the optional comment. The local row is not
        // removed here.
        val operation = DeleteGGIssueOperation(
            localizedDescription = operationDescription,
            uid = ggIssueUid,
            repository = this,
            forgeAPIEnvironment = forgeAPIEnvironment,
            projectFeatureFlagStore = projectFeatureFlagStore,
            comment = comment,
            downloadSyncStateRepository = downloadSyncStateRepository
        )

        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Enqueues the operation to unlink an [AnnotationUid] using either [BatchDeleteAnnotationOperation] or [UnlinkIssuePinOperation]
     */
    override fun unlinkSheetAssociation(
        operationDescription: String,
        annotationUID: AnnotationUid
    ): OperationUid {
        // The project flag decides how the pin is unlinked. When ISSUES_USE_UNLINK_PIN is on, an
        // UnlinkIssuePinOperation is queued. Otherwise a BatchDeleteAnnotationOperation is queued
        // for a one-element list. Both operations work through the annotation repository, not this
        // one.
        val operation: PushOperation =
            if (projectFeatureFlagStore.booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.ISSUES_USE_UNLINK_PIN
                )
            ) {
                UnlinkIssuePinOperation(
                    localizedDescription = operationDescription,
                    annotationUid = annotationUID,
                    repository = annotationRepository,
                    downloadSyncStateRepository = downloadSyncStateRepository,
                    forgeAPIEnvironment = forgeAPIEnvironment,
                    projectFeatureFlagStore = projectFeatureFlagStore
                )
            } else {
                BatchDeleteAnnotationOperation(
                    localizedDescription = operationDescription,
                    uids = listOf(annotationUID),
                    repository = annotationRepository,
                    downloadSyncStateRepository = downloadSyncStateRepository
                )
            }


        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun linkSheetAssociation(
        operationDescription: String,
        annotation: PgbsAnnotation,
        draftingContext: DraftingContext,
        issueUid: GGIssueUid
    ): OperationUid {
        // The surface is saved locally before the creatable is built and the operation queued.
        annotationRepository.saveNewSurface(annotation.createdBy, draftingContext)
        val annotationCreatable = AnnotationDraftModel(annotation, draftingContext).toAnnotationCreatable()

        // The operation is given the annotation repository, so the annotation itself is created
        // through that repository when the operation runs.
        val operation = CreateAnnotationOperation(
            localizedDescription = operationDescription,
            creatable = annotationCreatable,
            repository = annotationRepository,
            downloadSyncStateRepository = downloadSyncStateRepository
        )

        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    override fun createIssueReport(description: String, projectUid: ProjectUid, requestBody: GGIssueReportRequestBody) {
        // The report targets the project passed in as a parameter, whose uid string is the target
        // identifier. The method returns nothing, so callers get no operation uid to follow.
        val operation = CreateGGIssueReportOperation(
            localizedDescription = description,
            targetIdentifier = projectUid.uidString,
            requestBody = requestBody,
        )

        pushOperationConsumerProvider().add(operation)
    }

    // endregion

    override fun issueByAnnotationUid_safe(annotationUid: AnnotationUid): GGIssueModel? {
        // Returns null both when no issue matches the annotation and when the query fails.
        return try {
            issueByAnnotationUid(annotationUid).maybe()
        } catch (e: Exception) {
            Logging.log(
                LogLevel.ERROR,
                "GGIssueRepositoryImpl",
                "Exception caught when querying issueByAnnotationUid... " + e
            )
            null
        }
    }

    override fun issueByAnnotationUid(annotationUid: AnnotationUid): OneQuery<GGIssueModel> {
        // The annotation uid is turned into a PlacementUid through toString(), and the row is
        // mapped with issueModelMapper, including its per-row user lookup.
        return OneQuery(
            issueCompositeQueries.byAnnotationUid(
                PlacementUid(annotationUid.toString()),
                ::issueModelMapper
            )
        )
    }

    /**
     * Lists binaries attached to issues the query treats as active, limited to the given download
     * statuses.
     */
    override fun activeIssueAttachments(statuses: Set<BinaryDownloadStatus>): ListQuery<CoreBinaryDataModel> =
        ListQuery(
            issueCompositeQueries.binaryUidsFromActiveIssues(
                statuses = statuses,
                mapper = ::binaryDataModelMapper
            )
        )

    /**
     * Count for the same active-issue attachment set, with the same status filter.
     */
    override fun activeIssueAttachmentsCount(statuses: Set<BinaryDownloadStatus>): OneQuery<Long> =
        issueCompositeQueries.binaryAttachmentsActiveIssuesCount(statuses).asOneQuery()

    /**
     * Counts attachments of all issues, not just active ones, for the given statuses.
     */
    override fun allIssueAttachmentsCount(statuses: Set<BinaryDownloadStatus>): OneQuery<Long> =
        issueCompositeQueries.binaryAttachmentsIssuesCount(statuses).asOneQuery()

    //region mappers
    internal fun issueModelMapper(
        uid: GGIssueUid,
        title: String,
        displayId: Long?,
        rootCauseUid: GGRootCauseUid?,
        description: String?,
        status: String,
        dueDate: RelativeDate?,
        startDate: RelativeDate?,
        openedBy: String?,
        openedAt: AbsoluteDateTime?,
        closedBy: String?,
        closedAt: AbsoluteDateTime?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        updatedBy: String?,
        updatedAt: AbsoluteDateTime?,
        locationDetails: String?,
        permittedAttributes: List<String>,
        permittedActions: List<String>,
        permittedStatuses: List<String>,
        typeUid: GGIssueTypeUid?,
        isPublished: Boolean?,
        locationUid: GGLocationUid?,
        watcherIds: List<OxygenUid>,
        markups: String?,
        latitude: Double?,
        longitude: Double?,
        assignees: String?,
        watcherObjects: String?,
        customFields: String?,
        currentSheetUid: SheetUid?,
        currentSheetName: String?,
        annotationUid: PlacementUid?
    ): GGIssueModel {
        // Row mapper for single-issue queries. The nested strings are parsed straight into models,
        // and assignees or watchers with unmappable types are dropped. Watcher users are fetched
        // with one userRepository call for this row's ids, so mapping many rows this way costs one
        // lookup per row. Unlike issueModelMapperWithUserMap, it also fills markups.
        return GGIssueModel(
            uid = uid,
            title = title,
            status = status,
            permittedAttributes = permittedAttributes.map {
                it.toGGIssueAttribute()
            },
            permittedActions = permittedActions.map {
                it.toGGIssueAction()
            },
            permittedStatuses = permittedStatuses,
            projectUid = projectUid,
            typeUid = typeUid,
            rootCauseUid = rootCauseUid,
            displayId = displayId,
            description = description,
            assignees = assignees.let {
                extractAssigneesModel(it)
            },
            dueDate = dueDate,
            startDate = startDate,
            openedBy = openedBy,
            openedAt = openedAt,
            createdBy = createdBy,
            createdAt = createdAt,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            closedBy = closedBy,
            closedAt = closedAt,
            locationUid = locationUid,
            locationDetails = locationDetails,
            currentSheetUid = currentSheetUid,
            currentSheetName = currentSheetName,
            isPublished = isPublished,
            customFields = customFields.let {
                extractCustomFieldModel(it)
            },
            watcherIds = watcherIds,
            watchers = userRepository.usersByOxygenUids(watcherIds).list(),
            watcherObjects = watcherObjects.let {
                // Watcher objects come from the delimited string, while watcherIds comes from its
                // own column, so the two lists can differ.
                extractWatchersModel(it)
            },
            annotationUId = getAnnotationUidOrNull(annotationUid),
            markups = markups,
            latitude = latitude,
            longitude = longitude
        )
    }

    /**
     * Row mapper for issueListWithFilters. The stored pin code becomes typePinCode, and the model
     * carries a single assignee string rather than a parsed list.
     */
    internal fun issueLightListMapper(
        uid: GGIssueUid,
        title: String,
        displayId: Long?,
        status: String,
        assignee: String?,
        code: String?,
        latitude: Double?,
        longitude: Double?
    ): IssueLightListModel {
        // Coordinates are built only when both latitude and longitude are present. If either one
        // is null, gpsCoordinates is null.
        return IssueLightListModel(
            uid = uid,
            title = title,
            displayId = displayId,
            status = status,
            assignee = assignee,
            typePinCode = code,
            gpsCoordinates =
            if (latitude != null && longitude != null)
                GeoEntityCoodinates(latitude, longitude)
            else null
        )
    }

    /**
     * Passes the three columns into CoreBinaryDataModel unchanged. A null status stays null.
     */
    internal fun binaryDataModelMapper(
        uid: BinaryUid,
        type: BinaryType,
        status: BinaryDownloadStatus?,
    ): CoreBinaryDataModel = CoreBinaryDataModel(
        uid = uid,
        type = type,
        status = status
    )

    private fun extractCustomFields(
        fields: String?,
        issueUid: GGIssueUid
    ): List<GGIssueCustomField> {
        // First stage of the full-model path. Each record becomes a GGIssueCustomField row with
        // the type kept as a raw string and the given issue uid attached. The enum conversion
        // happens later, in issueModelMapperWithUserMap.
        return if (fields.isNullOrEmpty()) {
            emptyList()
        } else {
            fields.split(ISSUES_SEPARATOR).map {
                it.split(ISSUES_PARAMS_SEPARATOR).let {
                    GGIssueCustomField(
                        fieldDefinitionUid = GGIssueCustomFieldDefinitionUid(it[0]),
                        value_ = it.getOrNull(1),
                        type = it.getOrNull(2),
                        title = it.getOrNull(3),
                        issueUid = issueUid
                    )
                }
            }

        }
    }

    /**
     * Needs at least two parts per record: uid and type. A record without ISSUES_PARAMS_SEPARATOR
     * makes it[1] throw IndexOutOfBoundsException, and only the _safe callers catch that. The type
     * string is kept raw here, so filtering by type happens later.
     */
    private fun extractAssignees(assignees: String?, issueUid: GGIssueUid): List<GGIssueAssignee> {
        return if (assignees.isNullOrEmpty()) {
            emptyList()
        } else {
            assignees.split(ISSUES_SEPARATOR).map {
                it.split(ISSUES_PARAMS_SEPARATOR).let {
                    GGIssueAssignee(
                        assignedToUid = OxygenUid(it[0]),
                        assignedToType = it[1],
                        issueUid = issueUid,
                    )
                }
            }

        }
    }

    /**
     * Same layout and same two-part requirement as extractAssignees, producing watcher rows tied
     * to the given issue uid.
     */
    private fun extractWatchers(watchers: String?, issueUid: GGIssueUid): List<GGIssueWatcher> {
        return if (watchers.isNullOrEmpty()) {
            emptyList()
        } else {
            watchers.split(ISSUES_SEPARATOR).map {
                it.split(ISSUES_PARAMS_SEPARATOR).let {
                    GGIssueWatcher(
                        watcherUid = OxygenUid(it[0]),
                        watcherType = it[1],
                        issueUid = issueUid,
                    )
                }
            }

        }
    }

    /**
     * Parses assignees straight into models. A record whose type string
     * GGIssueAssigneeTypeEnum.value cannot map is skipped by mapNotNull. A record with fewer than
     * two parts throws.
     */
    private fun extractAssigneesModel(assignees: String?): List<GGIssueAssigneeModel> {
        return if (assignees.isNullOrEmpty()) {
            emptyList()
        } else {
            assignees.split(ISSUES_SEPARATOR).mapNotNull {
                it.split(ISSUES_PARAMS_SEPARATOR).let {

                    val type = GGIssueAssigneeTypeEnum.value(it[1])

                    val model =
                        if (type != null)
                            GGIssueAssigneeModel(
                                uid = OxygenUid(it[0]),
                                type = type
                            ) else null

                    model
                }
            }

        }
    }

    /**
     * Watcher counterpart of extractAssigneesModel. Unmappable types are skipped, and short
     * records throw on it[1].
     */
    private fun extractWatchersModel(watchers: String?): List<GGIssueWatcherModel> {
        return if (watchers.isNullOrEmpty()) {
            emptyList()
        } else {
            watchers.split(ISSUES_SEPARATOR).mapNotNull {
                it.split(ISSUES_PARAMS_SEPARATOR).let {

                    val type = GGIssueWatcherTypeEnum.value(it[1])

                    val model =
                        if (type != null)
                            GGIssueWatcherModel(
                                uid = OxygenUid(it[0]),
                                type = type
                            ) else null

                    model
                }
            }

        }
    }

    /**
     * Row mapper for the list-model queries. Assignees and custom fields are parsed from their
     * strings, and watchers are not read at all. projectUid again comes from the repository, not
     * the row.
     */
    internal fun GGIssueListMapper(
        uid: GGIssueUid,
        title: String,
        status: String,
        displayId: Long?,
        typeUid: GGIssueTypeUid?,
        assignees: String?,
        locationUid: GGLocationUid?,
        dueDate: RelativeDate?,
        startDate: RelativeDate?,
        createdAt: AbsoluteDateTime?,
        rootCauseUid: GGRootCauseUid?,
        customFields: String?,
        latitude: Double?,
        longitude: Double?
    ): GGIssueListModel {
        return GGIssueListModel(
            uid = uid,
            title = title,
            status = status,
            displayId = displayId,
            projectUid = projectUid,
            dueDate = dueDate,
            startDate = startDate,
            createdAt = createdAt,
            assignees = assignees.let {
                extractAssigneesModel(it)
            },
            typeUid =  typeUid,
            locationUid = locationUid,
            rootCauseUid = rootCauseUid,
            customFields = customFields.let {
                extractCustomFieldModel(it)
            },
            latitude = latitude,
            longitude = longitude
        )
    }

    /**
     * Used only on the flagged surface path of documentAssociated, where the annotation uid and
     * viewable guid are available.
     */
    internal fun documentAssociatedWithAnnotationAndViewableGuidMapper(
        uid: DocumentUid,
        name: String,
        annotationUid: AnnotationUid?,
        viewableGuid: String?
    ): GGDocumentAssociated =
        GGDocumentAssociated(uid, name, annotationUid, viewableGuid)

    /**
     * Used when the placement flag is off. The result carries only the document uid and name.
     */
    internal fun documentAssociatedMapper(uid: DocumentUid, name: String): GGDocumentAssociated =
        GGDocumentAssociated(uid, name)

    /**
     * Wraps the sheet query columns into GGSheetAssociated.
     */
    internal fun sheetAssociatedMapper(uid: SheetUid, name: String): GGSheetAssociated =
        GGSheetAssociated(uid, name)
    //endregion

    private fun getAnnotationUidOrNull(uid: PlacementUid?): AnnotationUid? = uid?.let {
        // Keeps the same uid string and changes only its wrapper type from PlacementUid to
        // AnnotationUid. A null input gives null.
        AnnotationUid(it.uidString)
    }

    /**
     * The split helpers cut concatenated column values on these markers: ISSUES_SEPARATOR between
     * records and ISSUES_PARAMS_SEPARATOR between the fields of one record. A stored value that
     * contains either marker would be split at that point.
     */
    companion object {
        const val ISSUES_SEPARATOR = "<ISSUES_SEPARATOR>"
        const val ISSUES_PARAMS_SEPARATOR = "<ISSUES_PARAMS_SEPARATOR>"
    }
}
