/*
 * Stores and edits RFIs in the local SQLDelight project database and turns user edits into push
 * operations for the server. Reads go through RfiV3Queries into ListQuery or OneQuery wrappers,
 * and row mappers decode the JSON text columns into list and detail models. The update methods
 * write single columns or replace whole relationship sets by deleting and then inserting. The push
 * operations built in updateRfi, updateRfiStatus and createRfi receive the repository itself, so
 * they can reach those methods. Official-response and response attachments go through
 * AttachmentQueries and AttachmentRepository, and several paths depend on project feature flags
 * read at call time.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureStringFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.Location
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiActiveStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiFieldType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.attachments.project.AttachmentQueries
import com.ixlebex.pgfoundation.feature.attachments.repositories.AttachmentRepository
import com.ixlebex.pgfoundation.feature.rfis.models.CreateRfiModel
import com.ixlebex.pgfoundation.feature.rfis.models.GGRfiReportRequestBody
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCountModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiDetailsModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiListModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiSortType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUpdateModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUpdateStatusModel
import com.ixlebex.pgfoundation.feature.rfis.models.adapters.RfiCategoryAdapter
import com.ixlebex.pgfoundation.feature.rfis.models.adapters.RfiDisciplineAdapter
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.asDatabase
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.toRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode
import com.ixlebex.pgfoundation.feature.rfis.models.toReviewerV3Model
import com.ixlebex.pgfoundation.feature.rfis.project.ByUid
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributePossibleValuesQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiCustomAttributeSelectedValueQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponseQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategory
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedCategoryQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDiscipline
import com.ixlebex.pgfoundation.feature.rfis.project.RfiSelectedDisciplineQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiTypeV3Queries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserMeQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationship
import com.ixlebex.pgfoundation.feature.rfis.project.RfiUserRelationshipQueries
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3
import com.ixlebex.pgfoundation.feature.rfis.project.RfiV3Queries
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.rfis_internal.push.CreateGGRfiReportOperation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.CreateRfiV3ModelCreatable
import com.ixlebex.pgfoundation.feature.rfis_internal.push.CreateRfiV3Operation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.ModifyRfiV3Operation
import com.ixlebex.pgfoundation.feature.rfis_internal.push.ModifyRfiV3StatusOperation
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sqldelight.project.DownloadSyncStateQueries
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.recursiveIsObjNull
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAssigneeV3
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAttachmentsJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiResponsesJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json

import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray

/**
 * Project-scoped repository for RfiV3 rows that also serves as the RfiRepository, Upsertable and
 * Deletable for them. Besides the RFI table it writes to the selected discipline and category
 * tables, the user relationship table, draft responses and the user's maintenance flag.
 * projectFeatureFlagsStore and pushOperationConsumerProvider are functions, so each call fetches
 * the current store or consumer instead of one captured at construction.
 */
class RfiRepositoryImplV3(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer,
    internal val itemQueries: RfiV3Queries, // queries for the RFI V3 table
    private val disciplineQueries: RfiSelectedDisciplineQueries,
    private val categoryQueries: RfiSelectedCategoryQueries,
    private val downloadSyncStateQueries: DownloadSyncStateQueries,
    private val usersMeQueries: RfiUserMeQueries,
    val currentUserStore: CurrentUserStore,
    private val rfiTypesQueries: RfiTypeV3Queries,
    private val rfiUserRelationshipQueries: RfiUserRelationshipQueries,
    internal val rfiResponseQueries: RfiResponseQueries,
    private val attachmentsQueries: AttachmentQueries?,
    val projectFeatureFlagsStore: () -> ProjectFeatureFlagsStore,
    rfiCustomAttributeQueries: RfiCustomAttributeQueries,
    rfiCustomAttributesPossibleValuesQueries: RfiCustomAttributePossibleValuesQueries,
    rfiCustomAttributeSelectedValueQueries: RfiCustomAttributeSelectedValueQueries,
    private val projectDownloadSyncStateRepositoryImpl: ProjectDownloadSyncStateRepository,
    private val attachmentRepository: AttachmentRepository

) : ProjectScopedRepository<RfiV3>(projectUid), Upsertable<RfiV3>, Deletable<RfiUid>, RfiRepository {

    /**
     * Every transacter.transaction call in this class uses itemQueries. Under SQLDelight's nesting
     * rules a transaction opened inside another one joins the outer one, which is what lets
     * updateStatusParam and updateAssignedToAndStatus wrap updateAssignedTo, updateCoReviewers and
     * the other transactional helpers.
     */
    override val transacter: Transacter = itemQueries

    /**
     * Lazy, so the current user is looked up on the first read and the id string is then cached
     * for the life of this repository. updateOfficialResponse stamps respondedBy with it,
     * createRfi falls back to it when no assignee is chosen, and every details model gets it as
     * currentUserId.
     */
    override val currentUserId: String by lazy {
        currentUserStore.requireCurrentUser().autodeskId.uidString
    }

    /**
     * Handles custom attributes and the per-RFI selected values, built from the same projectUid
     * and the three custom attribute query objects. upsert, deleteAll, updateCustomAttributes and
     * getCustomAttributes all go through it, so selected values are written alongside the RFI
     * row's customAttributes column.
     */
    internal var customAttributeRepository = RfiCustomAttributeRepositoryImpl(
        projectUid = projectUid,
        itemQueries = rfiCustomAttributeQueries,
        possibleValuesQueries = rfiCustomAttributesPossibleValuesQueries,
        selectedValueQueries = rfiCustomAttributeSelectedValueQueries
    )

    /**
     * Builds the filtered, sorted RFI list. The query takes Long switches, so each filter is sent
     * as its values plus 1L or 0L, and an empty list turns that filter off. Custom attribute
     * filters never reach SQL. They go only to RfiListFilterLambda, which runs on the mapped rows
     * together with orderType and the sort direction.
     */
    override fun rfiListWithFilters(
        searchQuery: String?,
        statusTypes: List<RfiStatus>,
        priorities: List<RfiPriority>,
        assignees: List<String>,
        disciplines: List<RfiDiscipline>,
        categories: List<RfiCategory>,
        scheduleImpactOptions: List<RfiScheduleImpact>,
        costImpactOptions: List<RfiCostImpact>,
        dueDate: AbsoluteDateRange?,
        createdAt: AbsoluteDateRange?,
        createdByList: List<String>,
        responseTypeList: List<RfiOfficialResponseStatus>,
        rfiTypeList: List<RfiTypeUid>,
        customAttributes: List<CustomAttribute>,
        voidFilterEnabled: Boolean,
        orderDirectionAsc: Boolean,
        orderType: RfiSortType
    ): ListQuery<RfiListModel> {
        // For the enum filters that have an UNSPECIFIED member, the two switches split on that
        // member. Example: priorities [P, UNSPECIFIED], where P is any other value, gives
        // priorityFilterEnabled 0 and unspecifiedPriorityEnabled 1, while [P] gives 1 and 0; the
        // full mapped list is passed in both cases. A non-null search text, even an empty one,
        // switches search on after escaping. Date ranges switch on each bound separately, so a
        // range with only from set filters by its lower bound only.
        val basicList = itemQueries.rfiListWithFilters(
            assignees = assignees,
            searchQuery = searchQuery?.escapePercentAndUnderscore(),
            searchQueryEnabled = if (searchQuery != null) 1L else 0L,
            statusFilterEnabled = if (statusTypes.isNotEmpty()) 1L else 0L,
            statusTypes = statusTypes.map { it.status },
            priorityFilterEnabled = if (priorities.isNotEmpty() && !priorities.contains(
                    RfiPriority.UNSPECIFIED
                )
            ) 1L else 0L,
            unspecifiedPriorityEnabled = if (priorities.isNotEmpty() && priorities.contains(
                    RfiPriority.UNSPECIFIED
                )
            ) 1L else 0L,
            priorities = priorities.map { it.priority },
            ballInCourtFilterEnabled = if (assignees.isNotEmpty()) 1L else 0L,
            disciplineFilterEnabled = if (disciplines.isNotEmpty() && !disciplines.contains(
                    RfiDiscipline.UNSPECIFIED
                )
            ) 1L else 0L,
            unspecifiedDisciplineEnabled = if (disciplines.isNotEmpty() && disciplines.contains(
                    RfiDiscipline.UNSPECIFIED
                )
            ) 1L else 0L,
            disciplines = disciplines.map { DbEnum.Value(it) },

            categoryFilterEnabled = if (categories.isNotEmpty() && !categories.contains(
                    RfiCategory.UNSPECIFIED
                )
            ) 1L else 0L,
            unspecifiedCategoryEnabled = if (categories.isNotEmpty() && categories.contains(
                    RfiCategory.UNSPECIFIED
                )
            ) 1L else 0L,
            categories = categories.map { DbEnum.Value(it) },

            voidFilterEnabled = if (voidFilterEnabled) 1L else 0L,
            scheduleImpactFilterEnabled = if (scheduleImpactOptions.isNotEmpty() && !scheduleImpactOptions.contains(
                    RfiScheduleImpact.UNSPECIFIED
                )
            ) 1L else 0L,
            unspecifiedScheduleImpactEnabled = if (scheduleImpactOptions.isNotEmpty() && scheduleImpactOptions.contains(
                    RfiScheduleImpact.UNSPECIFIED
                )
            ) 1L else 0L,
            scheduleImpactOptions = scheduleImpactOptions.map { it.scheduleImpact },
            costImpactFilterEnabled = if (costImpactOptions.isNotEmpty() && !costImpactOptions.contains(
                    RfiCostImpact.UNSPECIFIED
                )
            ) 1L else 0L,
            unspecifiedCostImpactFilterEnabled = if (costImpactOptions.isNotEmpty() && costImpactOptions.contains(
                    RfiCostImpact.UNSPECIFIED
                )
            ) 1L else 0L,
            costImpactOptions = costImpactOptions.map { it.costImpact },
            dueDateFromFilterEnabled = if (dueDate?.from != null) 1L else 0L,
            dueDateFrom = dueDate?.from,
            dueDateToFilterEnabled = if (dueDate?.to != null) 1L else 0L,
            dueDateTo = dueDate?.to,
            createdAtFromFilterEnabled = if (createdAt?.from != null) 1L else 0L,
            createdAtFrom = createdAt?.from,
            createdAtToFilterEnabled = if (createdAt?.to != null) 1L else 0L,
            createdAtTo = createdAt?.to,
            createdByList = createdByList,
            createdByFilterEnabled = if (createdByList.isNotEmpty()) 1L else 0L,
            responseTypeFilterEnabled = if (responseTypeList.isNotEmpty()) 1L else 0L,
            responseTypeList = responseTypeList.map { it.status },
            rfiTypeList = rfiTypeList,
            rfiTypeFilterEnabled = if (rfiTypeList.isNotEmpty()) 1L else 0L,
            orderDirection = if (orderDirectionAsc) {
                "ASC"
            } else {
                "DESC"
            },
            orderColumn = when (orderType) {
                // Sort columns are passed as column-name strings together with the ASC or DESC
                // text chosen above.
                RfiSortType.TITLE -> "title"
                RfiSortType.STATUS -> "status"
                RfiSortType.ID -> "customIdentifier"
                RfiSortType.DUE_DATE -> "dueDate"
                // These sort types have no single column, so the query gets an empty orderColumn.
                // orderType is still passed to RfiListFilterLambda below.
                RfiSortType.IMPORTANCE, RfiSortType.BALL_IN_COURT -> ""
            },
            mapper = GeneralFilterMapper(this)
        ).asQuerySource()

        // Wraps the SQL source so each list it produces is handed to a new RfiListFilterLambda,
        // built with this repository, the custom attribute filters and the sort settings. The rows
        // produced by GeneralFilterMapper are the lambda's input.
        return ListQuery(
            QuerySource.ListTransformQuerySource(basicList) { list ->
                RfiListFilterLambda(
                    customAttributes,
                    this,
                    orderType,
                    orderDirectionAsc
                )(list)
            }
        )
    }

    /**
     * Exposes the injected AttachmentRepository under a second name; it is the same instance the
     * attachment helpers below use.
     */
    val attachmentsRepository: AttachmentRepository
        get() = attachmentRepository

    /**
     * Sets the local delete mark on this RFI's attachments of type RFI_OFFICIAL_RESPONSE.
     * undoDeleteLocallyOfficialResponseAttachments passes false to the same query to reverse it.
     * Without attachment queries the call does nothing.
     */
    fun deleteLocallyOfficialResponseAttachments(rfiUid: RfiUid) {
        attachmentsQueries?.setDeleteLocallyByAttachmentType(
            true,
            rfiUid.uidString,
            DbEnum.Value(AttachmentDomain.RFI),
            DbEnum.Value(AttachmentType.RFI_OFFICIAL_RESPONSE)
        )
    }

    /**
     * Lists the uids of this RFI's official-response attachments, read straight from the
     * attachment table. An empty list comes back both when none exist and when no attachment
     * queries were supplied.
     */
    fun getORAttachments(rfiUid: RfiUid): List<AttachmentUid> {
        if (attachmentsQueries == null) {
            return emptyList()
        }
        return ListQuery(
            attachmentsQueries.byDomainEntity(
                rfiUid.uidString,
                DbEnum.Value(AttachmentDomain.RFI),
                DbEnum.Value(AttachmentType.RFI_OFFICIAL_RESPONSE)
            )
        ).list().map {
            it.uid
        }
    }

    /**
     * Builds wire JSON entries for this RFI's official-response attachments. Example: three
     * attachments, one without a storageUrn, give two entries. null is returned both when
     * attachment queries are missing and when no entry was built, so callers never receive an
     * empty list.
     */
    fun getORAttachmentsWithStorageUrn(rfiUid: RfiUid): List<RfiAttachmentsJson>? {
        if (attachmentsQueries == null) {
            return null
        }
        val attachments = mutableListOf<RfiAttachmentsJson>()
        ListQuery(
            attachmentsQueries.byDomainEntity(
                rfiUid.uidString,
                DbEnum.Value(AttachmentDomain.RFI),
                DbEnum.Value(AttachmentType.RFI_OFFICIAL_RESPONSE)
            )
        ).list().forEach { attachment ->
            // only attachments already stored remotely are reported
            attachment.storageUrn?.let { storageUrn ->
                attachments.add(
                    RfiAttachmentsJson(
                        attachmentId = attachment.uid,
                        attachmentType = attachment.attachmentType.enumValue(AttachmentType.RFI_OFFICIAL_RESPONSE),
                        storageUrn = storageUrn,
                        displayName = attachment.displayName,
                        fileName = attachment.fileName
                    )
                )
            }
        }
        return if (attachments.isNotEmpty()) attachments else null
    }

    /**
     * Returns uploaded official-response attachment uids only when attachment queries exist and
     * the GG_RFI_OR_ATTACHMENTS_2 project flag is on. Otherwise it returns an empty list, so with
     * the flag off callers see no uploaded attachments. The flag is read on every call.
     */
    fun getUploadedORAttachments(rfiUid: RfiUid): List<AttachmentUid> {
        if (attachmentsQueries != null && projectFeatureFlagsStore().booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.GG_RFI_OR_ATTACHMENTS_2
            )
        ) {
            return ListQuery(
                attachmentsQueries.getUploadedAttachmentsByAttachmentType(
                    rfiUid.uidString,
                    DbEnum.Value(AttachmentDomain.RFI),
                    DbEnum.Value(AttachmentType.RFI_OFFICIAL_RESPONSE)
                )
            ).list()
        }
        return emptyList()
    }

    /**
     * True when the query reports official-response attachments carrying the local delete mark.
     * Missing attachment queries or a null query result both give false.
     */
    fun hasLocallyDeletedORAttachments(rfiUid: RfiUid): Boolean {
        if (attachmentsQueries == null) {
            return false
        }
        return OneQuery(
            attachmentsQueries.hasDeletedAttachmentsByAttachmentType(
                rfiUid.uidString,
                DbEnum.Value(AttachmentDomain.RFI),
                DbEnum.Value(AttachmentType.RFI_OFFICIAL_RESPONSE)
            )
        ).maybe() ?: false
    }

    /**
     * Same pattern as hasLocallyDeletedORAttachments, but for any official-response attachment.
     * clearOfficialResponseRelatedFields uses it to skip the attachment repository when there is
     * nothing to remove.
     */
    fun hasORAttachments(rfiUid: RfiUid): Boolean {
        if (attachmentsQueries == null) {
            return false
        }
        return OneQuery(
            attachmentsQueries.hasAttachmentsByAttachmentType(
                rfiUid.uidString,
                DbEnum.Value(AttachmentDomain.RFI),
                DbEnum.Value(AttachmentType.RFI_OFFICIAL_RESPONSE)
            )
        ).maybe() ?: false
    }

    /**
     * Clears the local delete mark set by deleteLocallyOfficialResponseAttachments; it does
     * nothing without attachment queries.
     */
    fun undoDeleteLocallyOfficialResponseAttachments(rfiUid: RfiUid) {
        attachmentsQueries?.setDeleteLocallyByAttachmentType(
            false,
            rfiUid.uidString,
            DbEnum.Value(AttachmentDomain.RFI),
            DbEnum.Value(AttachmentType.RFI_OFFICIAL_RESPONSE)
        )
    }

    /**
     * Every RFI row, each mapped by listV3ModelMapper, with no filtering beyond what the allList
     * query applies.
     */
    override fun rfiList(): ListQuery<RfiListModel> {
        return ListQuery(itemQueries.allList(::listV3ModelMapper))
    }

    /**
     * Location strings for one RFI, read through the locations query without further mapping.
     */
    override fun getRFILocations(rfiUid: RfiUid): OneQuery<List<String>> {
        return OneQuery(itemQueries.locations(rfiUid))
    }

    /**
     * Same mapping as rfiList, limited to the given uids; the collection is passed to the query
     * unchanged.
     */
    override fun rfiListModelsForUids(uids: Collection<RfiUid>): ListQuery<RfiListModel> =
        ListQuery(itemQueries.listByUids(uids, ::listV3ModelMapper))


    /**
     * Details for one RFI. byUid gets the current user's autodeskId as well as the RFI uid, so
     * per-user columns in the row, such as isAdmin and roles, belong to that user. The row becomes
     * the model through rfiDetailsModelMapper. Unlike currentUserId, the user is looked up again
     * on each call.
     */
    override fun rfiDetailsForUid(
        uid: RfiUid
    ): OneQuery<RfiDetailsModel> {
        return OneQuery(
            QuerySource.SQLDelightQuerySource(itemQueries.byUid(currentUserStore.requireCurrentUser().autodeskId, uid))
                .map { rfi ->
                    rfiDetailsModelMapper(rfi)
                }
        )
    }

    /**
     * Counts come straight from SQL as single Long values; the OxygenUid variants below pass the
     * id's uidString to the matching query.
     */
    override fun onGoingRfiCount(): OneQuery<Long> = itemQueries.onGoingRfiCount().asOneQuery()

    override fun overDueRfiCount(): OneQuery<Long> = itemQueries.overDueRfiCount().asOneQuery()

    override fun onGoingRfiCountForOxygenUid(oxygenUid: OxygenUid): OneQuery<Long> =
        itemQueries.onGoingRfiCountForOxygenUid(oxygenUid.uidString).asOneQuery()

    override fun overDueRfiCountForOxygenUid(oxygenUid: OxygenUid): OneQuery<Long> =
        itemQueries.overDueRfiCountForOxygenUid(oxygenUid.uidString).asOneQuery()

    /**
     * Saves a details model back into the RFI table through upsert. Only fields that exist on
     * RfiV3 are written, plus the custom attribute selected values. Assignees, watchers,
     * categories, disciplines and responses in the model are not written here.
     */
    override fun commitRfi(rfiDetailsModel: RfiDetailsModel) {
        upsert(rfiDetailsModelToRfi(rfiDetailsModel))
    }

    /**
     * Combines four counts from one query row into RfiCountModel through rfiCountMapper.
     */
    override fun rfiCount(): OneQuery<RfiCountModel> {
        return OneQuery(
            itemQueries.rfiCount(
                mapper = { nonVoidCount, voidCount, countHiddenFiles, countHiddenFilesErrors ->
                    rfiCountMapper(nonVoidCount, voidCount, countHiddenFiles, countHiddenFilesErrors)
                }
            )
        )
    }

    /**
     * Reads the active custom attributes joined with this RFI's selected values and returns them
     * as a plain list, evaluated once at call time.
     */
    override fun getCustomAttributes(rfiUid: RfiUid): List<RfiCustomAttributeModel> {
        return customAttributeRepository.activeRfiCustomAttributesJoin(rfiUid).list()
    }

    /**
     * Removes the listed RFI rows inside one transaction. The single-key overload below calls the
     * same query with a one-element list, without opening a transaction of its own.
     */
    override fun delete(uids: List<RfiUid>) {
        transacter.transaction {
            itemQueries.delete(uids)
        }
    }

    override fun delete(key: RfiUid) = itemQueries.delete(listOf(key))

    /**
     * Writes the row and, when item.customAttributes is not null, its selected custom attribute
     * values, in one transaction so a failure in either step rolls both back. A null
     * customAttributes leaves stored selected values as they were, while an empty list is still
     * passed on.
     */
    override fun upsert(
        item: RfiV3
    ) {
        transacter.transaction {
            itemQueries.upsert(item)
            item.customAttributes?.let {
                customAttributeRepository.insertSelectedValues(
                    allCustomAttributesOfRfi = it,
                    rfiUid = item.uid
                )
            }
        }
    }

    /**
     * Empties the RFI table and all selected custom attribute values in the same transaction.
     */
    override fun deleteAll() {
        transacter.transaction {
            itemQueries.deleteAll()
            customAttributeRepository.deleteAllSelectedValues()
        }
    }

    /**
     * Single-column update with no transaction of its own; the question, suggested-answer and
     * due-date setters below work the same way.
     */
    fun updateTitle(rfiUid: RfiUid, title: String) {
        itemQueries.updateTitle(
            title = title, rfiUid = rfiUid
        )
    }

    fun updateQuestion(rfiUid: RfiUid, question: String) {
        itemQueries.updateQuestion(
            question = question, rfiUid = rfiUid
        )
    }

    fun updateSuggestedAnswer(rfiUid: RfiUid, suggestedAnswer: String) {
        itemQueries.updateSuggestedAnswer(
            suggestedAnswer = suggestedAnswer, rfiUid = rfiUid
        )
    }

    /**
     * A null dueDate is passed through to the query. updateStatusParam, by contrast, skips the due
     * date when it is null.
     */
    fun updateDueDate(rfiUid: RfiUid, dueDate: AbsoluteDateTime?) {
        itemQueries.updateDueDate(
            dueDate = dueDate, rfiUid = rfiUid
        )
    }

    /**
     * Replaces the RFI's assignee set with assignedTo, each entry stored as a USER relationship.
     * status is the status the RFI is moving to, and the draft cleanup runs only with
     * GG_RFI_KEEP_PREV_RESPONSES on and status OPEN or OPENREV2. Everything runs in one
     * transaction, joined to any outer one.
     */
    fun updateAssignedTo(rfiUid: RfiUid, assignedTo: List<String>, status: RfiStatus) {
        transacter.transaction {
            if (projectFeatureFlagsStore().booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.GG_RFI_KEEP_PREV_RESPONSES
                )
            ) {
                // Users no longer assigned lose their draft responses and the attachments of those responses
                if (status == RfiStatus.OPEN || status == RfiStatus.OPENREV2) {
                    // Holds the stored assignees that are not in assignedTo, compared by
                    // uidString. Example: stored A, B and C with assignedTo [B, D] leave A and C.
                    // When nobody is removed, no responses are touched.
                    val currentAssignees = rfiUserRelationshipQueries.getAssigneesForRfi(rfiUid).asListQuery().list().filter {
                        assignedTo.contains(it.uidString).not()
                    }

                    if(currentAssignees.isNotEmpty()) {
                        // The response uids are read before the dropped users' draft rows are
                        // deleted, because the attachment deletion needs them.
                        if (projectFeatureFlagsStore().booleanValueForProjectFlag(
                                IxleBexProjectFeatureFlag.GG_RFI_RESPONSE_ATTACHMENTS
                            )
                        ) {
                            // Only draft responses from the removed users that the query reports
                            // as ready to delete are read. Each one's RFI_RESPONSE attachments are
                            // removed through the attachment repository.
                            val responses: List<RfiResponseUid> = rfiResponseQueries.getReadyToDeleteDraftResponsesForRfiAndUsers(rfiUid, currentAssignees).asListQuery().list()
                            responses.forEach {
                                attachmentRepository.deleteAttachmentsFromDBAndFromBRD(
                                    it.uidString,
                                    AttachmentDomain.RFI,
                                    AttachmentType.RFI_RESPONSE
                                )
                            }
                        }
                        // Runs whether or not the attachment flag is on, so with
                        // GG_RFI_RESPONSE_ATTACHMENTS off the drafts are deleted and their
                        // attachments are not touched here.
                        rfiResponseQueries.deleteDraftResponsesForRfiAndUsers(rfiUid, currentAssignees)
                    }
                }
            }
            // All assignee rows are deleted and rebuilt from assignedTo. Roles and companies are
            // passed as null, so only USER rows come back, and an empty assignedTo leaves the RFI
            // with no assignees.
            rfiUserRelationshipQueries.deleteAssigneesForRfi(rfiUid)
            updateUserRelationship(rfiUid, assignedTo, null, null, RfiFieldType.ASSIGNEE)
        }
    }

    /**
     * Order matters. Assignees are replaced first, using the new status for the draft cleanup, and
     * then updateStatusParam writes the status, permitted statuses and maxAssignees. assignedTo is
     * not passed to updateStatusParam, so the assignee set is rewritten only once.
     */
    fun updateAssignedToAndStatus(
        rfiUid: RfiUid,
        assignedTo: List<String>,
        status: RfiStatus,
        permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
        permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
        maxAssignees: Int?
    ) {
        transacter.transaction {
            updateAssignedTo(rfiUid, assignedTo, status)
            updateStatusParam(rfiUid, status, permittedStatusesWfUs = permittedStatusesWfUs, permittedStatusesWfEu = permittedStatusesWfEu, maxAssignees = maxAssignees)
        }
    }

    /**
     * Deletes every co-reviewer row before inserting the given users, roles and companies, so a
     * null or empty list removes that kind entirely. updateWatchers below behaves the same for
     * watchers.
     */
    fun updateCoReviewers(rfiUid: RfiUid, users: List<String>?, roles: List<String>?, companies: List<String>?) {
        transacter.transaction {
            rfiUserRelationshipQueries.deleteCoreviewersForRfi(rfiUid)
            updateUserRelationship(rfiUid, users, roles, companies, RfiFieldType.COREVIEWER)
        }
    }

    fun updateWatchers(rfiUid: RfiUid, users: List<String>?, roles: List<String>?, companies: List<String>?) {
        transacter.transaction {
            rfiUserRelationshipQueries.deleteWatchersForRfi(rfiUid)
            updateUserRelationship(rfiUid, users, roles, companies, RfiFieldType.WATCHER)
        }
    }

    /**
     * Inserts one relationship row per id, tagging users, roles and companies with their
     * RfiAssigneeType and the relationship kind. Every id, whatever its kind, is wrapped as an
     * OxygenUid. Null lists insert nothing, and nothing is deleted here, so callers clear the old
     * rows first.
     */
    private fun updateUserRelationship(rfiUid: RfiUid, users: List<String>?, roles: List<String>?, companies: List<String>?, relationshipType: RfiFieldType) {
        users?.forEach {
            rfiUserRelationshipQueries.upsert(
                RfiUserRelationship(
                    rfiUid,
                    OxygenUid(it),
                    RfiAssigneeType.USER.type,
                    relationshipType.type
                )
            )
        }
        roles?.forEach {
            rfiUserRelationshipQueries.upsert(
                RfiUserRelationship(
                    rfiUid,
                    OxygenUid(it),
                    RfiAssigneeType.ROLE.type,
                    relationshipType.type
                )
            )
        }
        companies?.forEach {
            rfiUserRelationshipQueries.upsert(
                RfiUserRelationship(
                    rfiUid,
                    OxygenUid(it),
                    RfiAssigneeType.COMPANY.type,
                    relationshipType.type
                )
            )
        }
    }

    /**
     * Replaces the selected disciplines by deleting the old rows and inserting each given value,
     * inside a transaction on the discipline queries. An empty list leaves the RFI with none.
     */
    fun updateDisciplines(rfiUid: RfiUid, disciplines: List<RfiDiscipline>) {
        disciplineQueries.transaction {
            disciplineQueries.delete(listOf(rfiUid))
            for (discipline in disciplines) {
                disciplineQueries.upsert(
                    RfiSelectedDiscipline(
                        rfiUid, DbEnum.Value(discipline)
                    )
                )
            }
        }
    }

    /**
     * Same delete-then-insert replacement for the selected categories, in a transaction on the
     * category queries.
     */
    fun updateCategories(rfiUid: RfiUid, disciplines: List<RfiCategory>) {
        categoryQueries.transaction {
            categoryQueries.delete(listOf(rfiUid))
            for (category in disciplines) {
                categoryQueries.upsert(
                    RfiSelectedCategory(
                        rfiUid, DbEnum.Value(category)
                    )
                )
            }
        }
    }

    /**
     * A null closedAt is passed to the query as it is.
     */
    fun updateClosedAt(rfiUid: RfiUid, closedAt: AbsoluteDateTime?) {
        itemQueries.updateClosedAt(
            closedAt = closedAt, rfiUid = rfiUid
        )
    }

    fun updateCustomIdentifier(rfiUid: RfiUid, customIdentifier: String) {
        itemQueries.updateCustomIdentifier(
            customIdentifier = customIdentifier, rfiUid = rfiUid
        )
    }

    /**
     * Stores the workflow type by its workflowName text, the same form rfiDetailsModelToRfi writes
     * and RfiWorkflowType.value reads back in the details mapper.
     */
    fun updateWorkflowType(rfiUid: RfiUid, workflowType: RfiWorkflowType) =
        itemQueries.updateWorkflowType(workflowType = workflowType.workflowName, rfiUid = rfiUid)

    fun updateRfiType(rfiUid: RfiUid, rfiTypeId: RfiTypeUid) =
        itemQueries.updateRfiType(rfiTypeId = rfiTypeId, rfiUid = rfiUid)

    /**
     * Writes the free-text location column. updateLocation below writes the lbsIds list instead,
     * and neither method touches the other column.
     */
    fun updateLocationDetails(rfiUid: RfiUid, location: String) {
        itemQueries.updateLocation(
            location = location, rfiUid = rfiUid
        )
    }

    fun updateLocation(rfiUid: RfiUid, locationIds: List<String>) {
        itemQueries.updateLbsIds(
            lbsIds = locationIds, rfiUid = rfiUid
        )
    }

    /**
     * The enum setters below store the enum's string property. A null argument passes null to the
     * query rather than skipping the update.
     */
    fun updateCostImpact(rfiUid: RfiUid, costImpact: RfiCostImpact?) {
        itemQueries.updateCostImpact(
            costImpact = costImpact?.costImpact, rfiUid = rfiUid
        )
    }

    fun updateScheduleImpact(rfiUid: RfiUid, scheduleImpact: RfiScheduleImpact?) {
        itemQueries.updateScheduleImpact(
            scheduleImpact = scheduleImpact?.scheduleImpact, rfiUid = rfiUid
        )
    }

    fun updatePriority(rfiUid: RfiUid, priority: RfiPriority?) {
        itemQueries.updatePriority(
            priority = priority?.priority, rfiUid = rfiUid
        )
    }

    fun updateReference(rfiUid: RfiUid, reference: String) {
        itemQueries.updateReference(
            reference = reference, rfiUid = rfiUid
        )
    }

    /**
     * Replaces or appends one custom attribute in the RFI's customAttributes column, then updates
     * its selected values, all in one transaction. The current list is read through
     * rfiDetailsForUid. An entry with the same id is overwritten in place, otherwise the attribute
     * goes to the end. Example: [a1, a2] with a changed a2 gives [a1, a2'], and with a3 gives [a1,
     * a2, a3]. If the RFI is not found locally the column is left alone, but the selected values
     * are still written.
     */
    fun updateCustomAttributes(rfiUid: RfiUid, customAttribute: CustomAttribute) {
        itemQueries.transaction {
            val rfi = rfiDetailsForUid(rfiUid).maybe()
            val customAttributes = rfi?.customAttributes?.toMutableList()
            customAttributes?.let { list ->
                val index = list.indexOfFirst {
                    it.id == customAttribute.id
                }
                if (index != -1) {
                    list[index] = customAttribute
                } else {
                    list.add(customAttribute)
                }
                itemQueries.updateCustomAttributes(customAttributes = list.toList(), rfiUid = rfiUid)
            }
            // update the selected values
            customAttributeRepository.updateSelectedValues(customAttribute, rfiUid)
        }
    }

    /**
     * assignedTo here is the new manager id.
     */
    fun updateManagerId(rfiUid: RfiUid, assignedTo: String) {
        itemQueries.updateManagerId(
            managerId = assignedTo, rfiUid = rfiUid
        )
    }

    /**
     * Called from updateStatusParam whenever a maxAssignees value is given.
     */
    fun updateMaxAssignees(rfiUid: RfiUid, maxAssignees: Int) {
        itemQueries.updateMaxAssignees(
            maxAssignees = maxAssignees, rfiUid = rfiUid
        )
    }

    /**
     * Replaces the architect set. Each row keeps the type carried by its RfiAssigneeV3, although
     * rfiDetailsModelMapper later keeps only USER-typed architects.
     */
    fun updateArchitects(rfiUid: RfiUid, architects: List<RfiAssigneeV3>) {
        transacter.transaction {
            rfiUserRelationshipQueries.deleteArchitectsForRfi(rfiUid)
            architects.forEach {
                rfiUserRelationshipQueries.upsert(
                    RfiUserRelationship(
                        rfiUid = rfiUid,
                        oxygenUid = OxygenUid(it.id),
                        type = it.type,
                        connectionType = RfiFieldType.ARCHITECT.type
                    )
                )
            }
        }
    }

    /**
     * Replaces the official response actors, each stored as a USER relationship; an empty list
     * removes them all.
     */
    fun updateOfficialResponseActors(rfiUid: RfiUid, officialResponseActors: List<OxygenUid>) {
        transacter.transaction {
            rfiUserRelationshipQueries.deleteOfficialResponseActorForRfi(rfiUid)
            officialResponseActors.forEach {
                rfiUserRelationshipQueries.upsert(
                    RfiUserRelationship(
                        rfiUid = rfiUid,
                        oxygenUid = it,
                        type = RfiAssigneeType.USER.type,
                        connectionType = RfiFieldType.OFFICIAL_RESPONSE_ACTOR.type
                    )
                )
            }
        }
    }

    /**
     * assignedTo here is the construction manager id.
     */
    fun updateConstructionManagerId(rfiUid: RfiUid, assignedTo: String) {
        itemQueries.updateConstructionManagerId(
            constructionManagerId = assignedTo, rfiUid = rfiUid
        )
    }

    /**
     * Copies the server's permitted actions onto the row in one query, converting each permitted
     * attribute with asDatabase. When updateRfi is null, the permitted attributes become an empty
     * list, both permitted status lists become null and useCustomAttributes becomes false.
     */
    fun updatePermittedActions(rfiUid: RfiUid, permittedActions: RfiV3Json.RfiPermittedActions) {
        itemQueries.updatePermissions(
            canCreateResponse = permittedActions.createResponse,
            canCreateComment = permittedActions.createComment,
            canCreateResponseOnBehalf = permittedActions.createResponseOnBehalf,
            createDocumentReference = permittedActions.createDocumentReference,
            removeDocumentReference = permittedActions.removeDocumentReference,
            permittedAttributes = permittedActions.updateRfi?.permittedAttributes?.map {
                it.asDatabase()
            } ?: emptyList(),
            permittedStatusesWfUs = permittedActions.updateRfi?.permittedStatuses?.wfUS,
            permittedStatusesWfEu = permittedActions.updateRfi?.permittedStatuses?.wfEU,
            useCustomAttributes = permittedActions.updateRfi?.useCustomAttributes ?: false,
            uid = rfiUid
        )
    }

    /**
     * Writes the response text and status and stamps respondedBy with the cached currentUserId and
     * respondedAt with the current time, so the stamp reflects when this local write ran. Only
     * updateStatusParam calls it, and only when both text and status are given.
     */
    private fun updateOfficialResponse(
        rfiUid: RfiUid,
        officialResponse: String,
        officialResponseStatus: String
    ) {
        itemQueries.updateOfficialResponse(
            officialResponse = officialResponse,
            officialResponseStatus = officialResponseStatus,
            respondedBy = currentUserId,
            respondedAt = AbsoluteDateTime.now(),
            rfiUid = rfiUid
        )
    }

    /**
     * Clears the row's official response fields and drops the official response actor
     * relationships. When GG_RFI_OR_ATTACHMENTS_1 is on and such attachments exist, it also has
     * the attachment repository delete the marked official-response attachments. All three steps
     * share one transaction.
     */
    fun clearOfficialResponseRelatedFields(rfiUid: RfiUid) {
        transacter.transaction {
            itemQueries.clearOfficialResponseRelatedFields(
                rfiUid = rfiUid
            )

            rfiUserRelationshipQueries.deleteOfficialResponseActorForRfi(rfiUid)

            if ((projectFeatureFlagsStore().booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_OR_ATTACHMENTS_1) &&
                        (hasORAttachments(rfiUid)))
            ) {
                attachmentRepository.deleteMarkedAttachmentsFromDBAndFromBRD(
                    rfiUid.uidString, AttachmentDomain.RFI, AttachmentType.RFI_OFFICIAL_RESPONSE
                )
            }
        }
    }

    /**
     * Sets the two document reference permissions of one RFI in a single query.
     */
    fun updateReferencesPermissions(
        removeDocumentReference: Boolean,
        createDocumentReference: Boolean,
        rfiUid: RfiUid
    ) {
        itemQueries.updateReferencesPermissions(
            removeDocumentReference = removeDocumentReference,
            createDocumentReference = createDocumentReference,
            uid = rfiUid
        )
    }

    /**
     * Queues an RFI field change for the server and writes nothing locally here. The operation
     * gets the model's field value, this repository, the download sync state repository and the
     * flag store as it is at this moment. It is added to the consumer the provider returns, and
     * the returned OperationUid identifies the queued operation.
     */
    override fun updateRfi(operationDescription: String, updatedModel: RfiUpdateModel): OperationUid {
        val operation: PushOperation = ModifyRfiV3Operation(
            localizedDescription = operationDescription,
            rfiUid = updatedModel.uid,
            value = updatedModel.toRfiV3FieldValue(),
            rfiRepository = this,
            downloadSyncStateRepository = projectDownloadSyncStateRepositoryImpl,
            projectFeatureFlagStore = projectFeatureFlagsStore()
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Queues a status change after enriching it with local data. The stored details supply the
     * predefined assignees and the assignee limit for the target status. If the RFI is not stored
     * locally, both are null.
     */
    override fun updateRfiStatus(operationDescription: String, updatedModel: RfiUpdateStatusModel): OperationUid {
        val rfiDetailsModel = rfiDetailsForUid(updatedModel.uid).maybe()
        val predefinedAssignee = rfiDetailsModel?.calculatePredefinedAssignees(updatedModel.status)
        // The target status fixes the workflow. OPEN and ANSWERED mean US, the review and manager
        // statuses mean EU, and any other status keeps the RFI's stored workflow type, or null
        // when the RFI is not stored. Example: moving to OPENREV2 uses EU even if the RFI was
        // stored as US.
        val workflowType = when (updatedModel.status) {
            RfiStatus.OPEN, RfiStatus.ANSWERED -> RfiWorkflowType.US
            RfiStatus.OPENREV1,
            RfiStatus.OPENREV2,
            RfiStatus.ANSWEREDREV1,
            RfiStatus.ANSWEREDMANAGER -> RfiWorkflowType.EU
            else -> rfiDetailsModel?.workflowType
        }

        val maxAllowedNumberOfAssignees = rfiDetailsModel?.maxAllowedNumberOfAssignees(
            updatedModel.status,
            workflowType
        )
        // A ReturnToReview to OPENREV1 replaces returnForReviewerList with the RFI's architects,
        // or with an empty list when the RFI is not stored locally. Every other model is sent
        // unchanged.
        val modelToUpdate = if (updatedModel is RfiUpdateStatusModel.ReturnToReview && updatedModel.status == RfiStatus.OPENREV1) {
            updatedModel.copy(returnForReviewerList = rfiDetailsModel?.architects ?: emptyList())
        } else { updatedModel }

        val operation: PushOperation = ModifyRfiV3StatusOperation(
            localizedDescription = operationDescription,
            rfiUid = modelToUpdate.uid,
            value = modelToUpdate.toRfiV3StatusFieldValue(predefinedAssignee, maxAllowedNumberOfAssignees),
            rfiRepository = this,
            downloadSyncStateRepository = projectDownloadSyncStateRepositoryImpl,
            projectFeatureFlagStore = projectFeatureFlagsStore()
        )
        pushOperationConsumerProvider().add(operation)
        return operation.uid
    }

    /**
     * Queues creation of a new RFI and returns the creatable model's identifier, not the operation
     * uid, unlike updateRfi and updateRfiStatus. The default RFI type, if one exists, becomes
     * rfiTypeId; with no default type it is null.
     */
    override fun createRfi(operationDescription: String, createRfiModel: CreateRfiModel): RfiUid {
        // In case there is no assignee selected the current user gets to be the assignee
        val assignedTo = createRfiModel.assignedTo ?: currentUserId
        val rfiTypeUid = OneQuery(rfiTypesQueries.defaultRfiType()).maybe()?.uid
        // createdBy is filled from assignedTo rather than from the current user directly.
        val createRfModelCreatable = CreateRfiV3ModelCreatable(
            status = createRfiModel.status,
            title = createRfiModel.title,
            question = createRfiModel.question,
            createdBy = assignedTo,
            rfiTypeId = rfiTypeUid
        )
        val operation: PushOperation = CreateRfiV3Operation(
            localizedDescription = operationDescription,
            creatable = createRfModelCreatable,
            projectFeatureFlagStore = projectFeatureFlagsStore(),
            repository = this,
            downloadSyncStateRepository = projectDownloadSyncStateRepositoryImpl
        )
        pushOperationConsumerProvider().add(operation)
        return createRfModelCreatable.modelIdentifier
    }

    /**
     * Queues a report request. No local table is touched and nothing is returned to identify the
     * operation.
     */
    override fun createRfiReport(description: String, projectUid: ProjectUid, requestBody: GGRfiReportRequestBody) {
        val operation = CreateGGRfiReportOperation(description, projectUid.uidString, requestBody)
        pushOperationConsumerProvider().add(operation)
    }

    /**
     * Writes the user's maintenance flag only when it differs from the stored value. A null stored
     * value is unequal to both true and false, so in that case the flag is always written.
     */
    override fun updateInMaintenance(isInMaintenance: Boolean) {
        val isInMaintenanceMode = OneQuery(usersMeQueries.selectIsInMaintenanceMode()).maybe()

        if (isInMaintenanceMode != isInMaintenance) {
            usersMeQueries.updateIsInMaintenanceMode(isInMaintenance)
        }
    }

    override fun isCustomIdentifierExists(customIdentifier: String): Boolean {
        // True when at least one RFI already uses this custom identifier.
        return OneQuery(itemQueries.countCustomIdentifiers(customIdentifier = customIdentifier)).single() > 0
    }

    /**
     * Combines the project's string flag with the user's local maintenance flag.
     * RfiMaintenanceMode.from turns the flag's text into a mode, and if that mode is ENABLE and
     * the stored user flag is true, ALLOW_OFFLINE is returned instead. Example: ENABLE with a
     * stored false or null gives ENABLE; any other mode is returned as it is.
     */
    override fun maintenanceMode(): RfiMaintenanceMode {
        val mode = RfiMaintenanceMode.from(
            projectFeatureFlagsStore().stringValueForProjectFlag(
                flag = IxleBexProjectFeatureStringFlag.GG_RFI_MAINTENANCE_MODE
            )
        )

        val isInMaintenanceMode = OneQuery(usersMeQueries.selectIsInMaintenanceMode()).maybe()

        return if (isInMaintenanceMode == true && mode == RfiMaintenanceMode.ENABLE) {
            RfiMaintenanceMode.ALLOW_OFFLINE
        } else {
            mode
        }
    }

    /**
     * Applies a status change and any optional fields that come with it in one transaction. Status
     * and both permitted status lists are always written, even when the lists are null. Every
     * other field is applied only when given, in this order: max assignees, assignees, due date,
     * co-reviewers, watchers, official response, RFI type, closed-by, return-for-review responses
     * and finally official response actors. The helpers it calls open their own transactions,
     * which join this one.
     */
    fun updateStatusParam(
        rfiUid: RfiUid,
        status: RfiStatus,
        assignedTo: List<String>? = null,
        dueDate: AbsoluteDateTime? = null,
        coReviewersUsers: List<String>? = null,
        coReviewersRoles: List<String>? = null,
        coReviewersCompanies: List<String>? = null,
        watchersUsers: List<String>? = null,
        watchersRoles: List<String>? = null,
        watchersCompanies: List<String>? = null,
        comment: String? = null,
        officialResponse: String? = null,
        officialResponseStatus: String? = null,
        officialResponseActors: List<OxygenUid>? = null,
        permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
        permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
        closedById: String? = null,
        rfiTypeId: RfiTypeUid? = null,
        maxAssignees: Int?,
        returnForReviewerList: List<String>? = null
    ) {
        itemQueries.transaction {
            // Update RFI status
            itemQueries.updateStatus(status = status.status, rfiUid = rfiUid)
            // Update permitted statuses
            itemQueries.updatePermittedStatuses(
                permittedStatusesWfUs = permittedStatusesWfUs,
                permittedStatusesWfEu = permittedStatusesWfEu,
                rfiUid = rfiUid
            )

            // Update any additional parameter provided beyond 'status'
            maxAssignees?.let {
                updateMaxAssignees(rfiUid, it)
            }

            // Receives the new status, so the draft cleanup in updateAssignedTo depends on the
            // status being entered, not the previous one.
            assignedTo?.let {
                updateAssignedTo(rfiUid, it, status)
            }
            // A null dueDate means no change here; to store a null due date, use updateDueDate.
            dueDate?.let { itemQueries.updateDueDate(dueDate = it, rfiUid = rfiUid) }

            // Co-reviewers are rewritten when any one of the three lists is given. The null ones
            // then count as empty, because the replacement deletes all co-reviewer rows first.
            // Watchers below follow the same rule.
            if (coReviewersUsers != null || coReviewersRoles != null || coReviewersCompanies != null) {
                updateCoReviewers(rfiUid, coReviewersUsers, coReviewersRoles, coReviewersCompanies)
            }

            if (watchersUsers != null || watchersRoles != null || watchersCompanies != null) {
                updateWatchers(rfiUid, watchersUsers, watchersRoles, watchersCompanies)
            }

            // Text and status must both be present; if only one is given, neither is written.
            if (officialResponse != null && officialResponseStatus != null) {
                updateOfficialResponse(rfiUid, officialResponse, officialResponseStatus)
            }

            rfiTypeId?.let {
                itemQueries.updateRfiType(rfiTypeId = it, rfiUid = rfiUid)
            }

            comment?.let { print(it) }

            // closedById is stored only when the new status is CLOSED and is ignored for any other
            // status.
            closedById?.let {
                if (status == RfiStatus.CLOSED) { itemQueries.updateClosedBy(closedById = closedById, rfiUid = rfiUid) }
            }

            // A non-null returnForReviewerList decides response states. An empty list undoes the
            // mark for the whole RFI, and a non-empty one marks the responses of those users. With
            // GG_RFI_KEEP_PREV_RESPONSES on the mark is the draft state; with it off it is the
            // delete mark.
            if (returnForReviewerList != null) {
                //Update response to draft
                if (projectFeatureFlagsStore().booleanValueForProjectFlag(
                        IxleBexProjectFeatureFlag.GG_RFI_KEEP_PREV_RESPONSES
                    )
                ) {
                    if (returnForReviewerList.isEmpty()) {
                        rfiResponseQueries.unmarkResponseAsDraftForRfi(rfiUid)
                    } else {
                        rfiResponseQueries.markResponseDraftForRfiAndUsers(
                            rfiUid,
                            returnForReviewerList.map { OxygenUid(it) }
                        )
                    }
                } else {
                    if (returnForReviewerList.isEmpty()) {
                        rfiResponseQueries.unmarkDeleteResponsesForRfiAndUsers(rfiUid)
                    } else {
                        rfiResponseQueries.markDeleteResponsesForRfiAndUsers(
                            rfiUid,
                            returnForReviewerList.map { OxygenUid(it) }
                        )
                    }
                }
            }

            // Replaces the actor set; clearOfficialResponseRelatedFields removes it again when the
            // response is cleared.
            officialResponseActors?.let {
                updateOfficialResponseActors(rfiUid, it)
            }
        }
    }

    /**
     * Sets the delete mark on this RFI's draft responses. undeleteLocallyDraftResponses clears it,
     * and deleteMarkedResponsesAndAttachments deletes the RFI's drafts.
     */
    fun deleteLocallyDraftResponses(rfiUid: RfiUid) {
        rfiResponseQueries.markDeleteDraftResponsesForRfi(rfiUid)
    }

    fun undeleteLocallyDraftResponses(rfiUid: RfiUid) {
        rfiResponseQueries.unmarkDeleteDraftResponsesForRfi(rfiUid)
    }

    /**
     * Deletes the RFI's ready-to-delete draft responses, first removing their RFI_RESPONSE
     * attachments when GG_RFI_RESPONSE_ATTACHMENTS is on. The uids must be read before
     * deleteDraftResponsesForRfi runs, because afterwards the rows are gone. Both steps share one
     * transaction.
     */
    fun deleteMarkedResponsesAndAttachments(rfiUid: RfiUid) {

        transacter.transaction {
            if (projectFeatureFlagsStore().booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.GG_RFI_RESPONSE_ATTACHMENTS
                )
            ) {
                val responses: List<RfiResponseUid> = rfiResponseQueries.getReadyToDeleteDraftResponseUidsForRfi(rfiUid).asListQuery().list()

                responses.forEach {
                    attachmentRepository.deleteAttachmentsFromDBAndFromBRD(
                        it.uidString,
                        AttachmentDomain.RFI,
                        AttachmentType.RFI_RESPONSE
                    )
                }
            }
            rfiResponseQueries.deleteDraftResponsesForRfi(rfiUid)
        }
    }

    /**
     * Runs SaveRfiResponsesTransaction inside a transaction. Inside the lambda, this refers to the
     * transaction scope, so the repository is passed explicitly as this@RfiRepositoryImplV3 and
     * the scope is given as the invocation argument.
     */
    fun saveRfiResponses(rfiUid: RfiUid, responses: List<RfiV3Json.RfiResponses>) {
        transacter.transaction {
            SaveRfiResponsesTransaction(responses, this@RfiRepositoryImplV3, rfiUid)(this)
        }
    }

    // escapes the LIKE wildcards so the search text is matched literally
    private fun String?.escapePercentAndUnderscore(): String? {
        // Example: 50%_off becomes 50\%\_off, and a null receiver stays null.
        return this?.replace("%", "\\%")
            ?.replace("_", "\\_")
    }

    /**
     * Inverse of rfiDetailsModelMapper for the columns RfiV3 has. Enum fields are stored as their
     * string properties, location as its description and the workflow type as its workflowName.
     * Relationship lists, categories, disciplines, responses and the RFI type model are not part
     * of RfiV3 and are dropped here.
     */
    private fun rfiDetailsModelToRfi(rfiDetailsModel: RfiDetailsModel): RfiV3 = RfiV3(
        uid = rfiDetailsModel.uid,
        answeredAt = rfiDetailsModel.answeredAt,
        answeredBy = rfiDetailsModel.answeredBy,
        canCreateComment = rfiDetailsModel.canCreateComment,
        canCreateResponse = rfiDetailsModel.canCreateResponse,
        canCreateResponseOnBehalf = rfiDetailsModel.canCreateResponseOnBehalf,
        clientCreatedAt = rfiDetailsModel.clientCreatedAt,
        clientUpdatedAt = rfiDetailsModel.clientUpdatedAt,
        closedById = rfiDetailsModel.closedById,
        constructionManagerId = rfiDetailsModel.constructionManagerId,
        costImpact = rfiDetailsModel.costImpact?.costImpact,
        createdAt = rfiDetailsModel.createdAt,
        createdBy = rfiDetailsModel.createdBy,
        createdByRole = rfiDetailsModel.createdByRole,
        customIdentifier = rfiDetailsModel.customIdentifier,
        dueDate = rfiDetailsModel.dueDate,
        location = rfiDetailsModel.location?.description,
        managerId = rfiDetailsModel.managerId,
        officialResponse = rfiDetailsModel.officialResponse,
        officialResponseStatus = rfiDetailsModel.officialResponseStatus?.status,
        openedAt = rfiDetailsModel.openedAt,
        openedBy = rfiDetailsModel.openedBy,
        permittedStatusesWfUs = rfiDetailsModel.permittedStatusesWfUs,
        permittedStatusesWfEu = rfiDetailsModel.permittedStatusesWfEu,
        permittedAttributes = rfiDetailsModel.permittedAttributesFullList,
        priority = rfiDetailsModel.priority?.priority,
        question = rfiDetailsModel.question,
        reference = rfiDetailsModel.reference,
        respondedAt = rfiDetailsModel.respondedAt,
        respondedBy = rfiDetailsModel.respondedBy,
        scheduleImpact = rfiDetailsModel.scheduleImpact?.scheduleImpact,
        status = rfiDetailsModel.status.status,
        suggestedAnswer = rfiDetailsModel.suggestedAnswer,
        title = rfiDetailsModel.title,
        updatedAt = rfiDetailsModel.updatedAt,
        updatedBy = rfiDetailsModel.updatedBy,
        workflowStateId = rfiDetailsModel.workflowStateId,
        workflowType = rfiDetailsModel.workflowType?.workflowName,
        createDocumentReference = rfiDetailsModel.createDocumentReference,
        removeDocumentReference = rfiDetailsModel.removeDocumentReference,
        closedAt = rfiDetailsModel.closedAt,
        customAttributes = rfiDetailsModel.customAttributes,
        useCustomAttributes = rfiDetailsModel.useCustomAttributes,
        lbsIds = rfiDetailsModel.lbsIds,
        rfiTypeId = rfiDetailsModel.rfiTypeUid,
        maxAssignees = rfiDetailsModel.maxAssignees
    )

    /**
     * Mapper for the list queries. usersAssignedToList is a JSON array text: elements for which
     * recursiveIsObjNull is true are dropped and the rest are decoded as strings. Example: ["u1",
     * null, "u2"] gives u1 and u2. Text that is not a JSON array makes jsonArray throw, and an
     * unrecognised status text goes through RfiStatus.valueWithDefault.
     */
    internal fun listV3ModelMapper(
        uid: RfiUid,
        title: String,
        status: String,
        dueDate: AbsoluteDateTime?,
        customIdentifier: String?,
        createdAt: AbsoluteDateTime?,
        createdBy: String?,
        usersAssignedToList: String
    ): RfiListModel {
        val assignedToList = PG_JSON.parseToJsonElement(usersAssignedToList).jsonArray.mapNotNull { element ->
            element.takeIf { !it.recursiveIsObjNull() }?.let {
                PG_JSON.decodeFromJsonElement<String>(it)
            }
        }
        return RfiListModel(
            uid = uid,
            title = title,
            status = RfiStatus.valueWithDefault(status),
            dueDate = dueDate,
            identifier = customIdentifier,
            assignees = assignedToList,
            createdAt = createdAt,
            createdBy = createdBy,
        )
    }

    /**
     * Narrows each count to Int with toInt. The hidden file counts map to hiddenFilesCount and
     * hiddenFilesErrorsCount.
     */
    internal fun rfiCountMapper(
        nonVoidCount: Long,
        voidCount: Long,
        countHiddenFiles: Long,
        countHiddenFilesErrors: Long
    ): RfiCountModel = RfiCountModel(
        nonVoidCount = nonVoidCount.toInt(),
        voidCount = voidCount.toInt(),
        hiddenFilesCount = countHiddenFiles.toInt(),
        hiddenFilesErrorsCount = countHiddenFilesErrors.toInt()
    )

    /**
     * Turns one byUid row into the details model. The relationship and response columns hold JSON
     * arrays, each parsed the same way: null-like elements are skipped and the rest are decoded.
     * The RFI type's workflow wins over the row's own workflowType when both exist. userRole is
     * PROJECT_ADMIN only when isAdmin is true, and PROJECT_USER when it is false or null. Unknown
     * category, discipline and workflow role values are dropped through mapNotNull.
     */
    @Suppress("CyclomaticComplexMethod")
    internal fun rfiDetailsModelMapper(
        rfi: ByUid
    ): RfiDetailsModel {
        // If the category text contains null anywhere, the whole list is taken as empty; otherwise
        // RfiCategoryAdapter decodes it. The discipline list below follows the same rule.
        val categoryList = if (!rfi.categoryList.contains("null")) {
            RfiCategoryAdapter.decode(rfi.categoryList)
        } else {
            emptyList()
        }
        val disciplineList = if (!rfi.disciplineList.contains("null")) {
            RfiDisciplineAdapter.decode(rfi.disciplineList)
        } else {
            emptyList()
        }

        // Assignees are decoded as reviewer entries, but only their ids reach the model, whatever
        // their type.
        val assignedTo = PG_JSON.parseToJsonElement(rfi.assignedToList).jsonArray.mapNotNull { element ->
            element.takeIf { !it.recursiveIsObjNull() }?.let {
                PG_JSON.decodeFromJsonElement<RfiReviewerV3Json>(it)
            }
        }
        val coreviewers = PG_JSON.parseToJsonElement(rfi.coReviewersList).jsonArray.mapNotNull { element ->
            element.takeIf { !it.recursiveIsObjNull() }?.let {
                PG_JSON.decodeFromJsonElement<RfiReviewerV3Json>(it)
            }
        }
        val watchers = PG_JSON.parseToJsonElement(rfi.watchersList).jsonArray.mapNotNull { element ->
            element.takeIf { !it.recursiveIsObjNull() }?.let {
                PG_JSON.decodeFromJsonElement<RfiReviewerV3Json>(it)
            }
        }
        val architects = PG_JSON.parseToJsonElement(rfi.architects).jsonArray.mapNotNull { element ->
            element.takeIf { !it.recursiveIsObjNull() }?.let {
                PG_JSON.decodeFromJsonElement<RfiReviewerV3Json>(it)
            }
        }
        val officialResponseActors = PG_JSON.parseToJsonElement(rfi.officialResponseActors).jsonArray.mapNotNull { element ->
            element.takeIf { !it.recursiveIsObjNull() }?.let {
                PG_JSON.decodeFromJsonElement<RfiReviewerV3Json>(it)
            }
        }

        val responsesListModel = PG_JSON.parseToJsonElement(rfi.responsesList).jsonArray.mapNotNull { element ->
            element.takeIf { !it.recursiveIsObjNull() }?.let {
                PG_JSON.decodeFromJsonElement<RfiResponsesJson>(it).toRfiResponseModel()
            }
        }

        // With GG_RFI_KEEP_PREV_RESPONSES off, only SUBMITTED responses are kept; with it on,
        // drafts and other states stay in the model too.
        val responsesList = if (!projectFeatureFlagsStore().booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_KEEP_PREV_RESPONSES)) {
            responsesListModel.filter { it.state == RfiResponseState.SUBMITTED }
        } else {
            responsesListModel
        }

        // Architects and official response actors keep only USER entries. Co-reviewers and
        // watchers keep users, roles and companies apart. canCreateAttachment and canLinkPCO are
        // always false here (the row carries neither; nothing reads them).
        return RfiDetailsModel(
            uid = rfi.uid,
            answeredAt = rfi.answeredAt,
            answeredBy = rfi.answeredBy,
            architectId = null,
            architects = architects.filter { it.type == RfiAssigneeType.USER.type }.map { it.id },
            assignees = assignedTo.map { it.id },
            canCreateAttachment = false,
            canCreateComment = rfi.canCreateComment,
            canLinkPCO = false,
            category = categoryList.mapNotNull { it.enumValue() },
            clientCreatedAt = rfi.clientCreatedAt,
            clientUpdatedAt = rfi.clientUpdatedAt,
            closedById = rfi.closedById,
            constructionManagerId = rfi.constructionManagerId,
            coReviewers = coreviewers.toUserRolesCompanies(),
            costImpact = rfi.costImpact?.let { RfiCostImpact.value(it) },
            createdAt = rfi.createdAt,
            createdBy = rfi.createdBy,
            createdByRole = rfi.createdByRole,
            createDocumentReference = rfi.createDocumentReference,
            customAttributes = rfi.customAttributes ?: emptyList(),
            customIdentifier = rfi.customIdentifier,
            discipline = disciplineList.mapNotNull { it.enumValue() },
            distributionList = watchers.toUserRolesCompanies(),
            dueDate = rfi.dueDate,
            location = rfi.location?.let { Location(it) },
            managerId = rfi.managerId,
            maxAssignees = rfi.maxAssignees,
            officialResponse = rfi.officialResponse,
            officialResponseActors = officialResponseActors.filter { it.type == RfiAssigneeType.USER.type }.map { it.id },
            officialResponseStatus = rfi.officialResponseStatus?.let {
                RfiOfficialResponseStatus.value(it)
            },
            openedAt = rfi.openedAt,
            openedBy = rfi.openedBy,
            permittedStatusesWfUs = rfi.permittedStatusesWfUs,
            permittedStatusesWfEu = rfi.permittedStatusesWfEu,
            permittedAttributesFullList = rfi.permittedAttributes,
            priority = rfi.priority?.let { RfiPriority.value(it) },
            question = rfi.question,
            reference = rfi.reference,
            removeDocumentReference = rfi.removeDocumentReference,
            respondedAt = rfi.respondedAt,
            respondedBy = rfi.respondedBy,
            scheduleImpact = rfi.scheduleImpact?.let { RfiScheduleImpact.value(it) },
            status = RfiStatus.valueWithDefault(rfi.status),
            suggestedAnswer = rfi.suggestedAnswer,
            title = rfi.title,
            rfiTypeUid = rfi.rfiTypeId,
            type = rfiTypeModelMapper(rfi),
            updatedAt = rfi.updatedAt,
            updatedBy = rfi.updatedBy,
            useCustomAttributes = rfi.useCustomAttributes,
            workflowStateId = rfi.workflowStateId,
            workflowType = (rfi.rfiTypeWfType?.let { RfiWorkflowType.value(it) })
                ?: rfi.workflowType?.let { RfiWorkflowType.value(it) },
            closedAt = rfi.closedAt,
            currentUserId = currentUserId,
            lbsIds = rfi.lbsIds,
            userRole = if (rfi.isAdmin == true) { RfiUserRole.PROJECT_ADMIN } else { RfiUserRole.PROJECT_USER },
            workflowRoles = rfi.roles?.mapNotNull { RfiWorkflowRole.value(it) },
            responses = responsesList,
            canCreateResponse = rfi.canCreateResponse,
            canCreateResponseOnBehalf = rfi.canCreateResponseOnBehalf
        )
    }

    /**
     * Builds the type model only when id, name, workflow type and default flag are all present; if
     * any one is missing the result is null. The other type columns are optional and mapped when
     * present.
     */
    private fun rfiTypeModelMapper(rfi: ByUid): RfiTypeModel? {
        return if (
            rfi.rfiTypeId != null &&
            rfi.rfiTypeName != null &&
            rfi.rfiTypeWfType != null &&
            rfi.rfiTypeIsDefault != null
        ) {
            RfiTypeModel(
                uid = rfi.rfiTypeId!!,
                name = rfi.rfiTypeName!!,
                wfType = rfi.rfiTypeWfType?.let { RfiWorkflowType.value(it) },
                isDefault = rfi.rfiTypeIsDefault!!,
                projectArch = rfi.rfiTypeProjectArch?.toReviewerV3Model(),
                projectCM = rfi.rfiTypeProjectCM?.toReviewerV3Model(),
                status = rfi.rfiTypeStatus?.let { RfiActiveStatus.value(it) },
                manager = rfi.rfiTypeManager?.toReviewerV3Model(),
                watchers = rfi.rfiTypeWatchers?.toReviewerV3Model(),
                dueDateOffset = rfi.rfiTypeDueDateOffset
            )
        } else {
            null
        }
    }

    /**
     * Splits reviewer entries by type into users, roles and companies. A null receiver gives three
     * empty lists, and entries of any other type are dropped.
     */
    private fun List<RfiReviewerV3Json>?.toUserRolesCompanies(): UsersRolesAndCompanies = UsersRolesAndCompanies(
        users = this?.filter { it.type == RfiAssigneeType.USER.type }?.map { it.id } ?: listOf(),
        roles = this?.filter { it.type == RfiAssigneeType.ROLE.type }?.map { it.id } ?: listOf(),
        companies = this?.filter { it.type == RfiAssigneeType.COMPANY.type }?.map { it.id } ?: listOf()
    )

    /**
     * Forwards to the attachment repository for this RFI's official-response attachments. It is
     * the same call clearOfficialResponseRelatedFields makes, but without the flag or existence
     * checks.
     */
    fun deleteMarkedOfficialResponseAttachmentsFromDBAndFromBRD(rfiUid: RfiUid) {
        attachmentRepository.deleteMarkedAttachmentsFromDBAndFromBRD(
            rfiUid.uidString, AttachmentDomain.RFI, AttachmentType.RFI_OFFICIAL_RESPONSE
        )
    }

    /**
     * Removes each listed attachment through deleteAttachmentFromDb, one call per uid; an empty
     * list does nothing.
     */
    fun deleteAttachmentsFromDBAndFromBRD(attachmentsToDelete: List<AttachmentUid>) {
        attachmentsToDelete.forEach {
            attachmentRepository.deleteAttachmentFromDb(it)
        }
    }

    /**
     * Forwards to the attachment repository for this RFI's official-response attachments, with
     * excludeAttachments and operationUid passed along. The Int it returns is passed back
     * unchanged.
     */
    fun rollBackAttachmentsLocalAndUploadedByAttachmentType(
        rfiUid: RfiUid,
        excludeAttachments: List<AttachmentUid>,
        operationUid: OperationUid
    ): Int {
        return attachmentRepository.rollBackAttachmentsLocalAndUploadedByAttachmentType(
            rfiUid.uidString, AttachmentDomain.RFI, AttachmentType.RFI_OFFICIAL_RESPONSE,
            excludeAttachments, operationUid
        )
    }

    /**
     * Forwards the operation uid to the attachment repository's orphan data cleanup.
     */
    fun deleteOrphanData(operationUid: OperationUid) {
        attachmentRepository.deleteOrhpanData(
            operationUid
        )
    }
}
