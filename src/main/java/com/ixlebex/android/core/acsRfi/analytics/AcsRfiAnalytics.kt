/*
 * Turns RFI screen actions into analytics events. App-side enums and models are converted into the
 * analytics library's types, and each event goes to the injected RemoteAnalyticsDatasource. Most
 * public methods build one typed AnalyticsEvents object and log it at once. viewPhotoReference and
 * updatePhoto instead go through trackEvent, which logs a named event with a string map. Roles are
 * reported in two ways: createAnalyticsUserRolesList gives a list of every role the user holds,
 * and determineAnalyticsRole picks a single role by precedence. The class keeps no state beyond
 * the datasource, so calls may come in any order and each one logs on its own.
 */
package com.ixlebex.android.core.acsRfi.analytics

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.NavigationSource
import com.evrinex.analyticslib.RfiAtributeAction
import com.evrinex.analyticslib.RfiAttachmentType
import com.evrinex.analyticslib.RfiChangedAtribute
import com.evrinex.analyticslib.RfiCreateVariation
import com.evrinex.analyticslib.RfiEditOrigin
import com.evrinex.analyticslib.RfiErrorType
import com.evrinex.analyticslib.RfiExportFileTypes
import com.evrinex.analyticslib.RfiOrigin
import com.evrinex.analyticslib.RfiReferenceSource
import com.evrinex.analyticslib.RfiReferenceType
import com.evrinex.analyticslib.RfiResponseType
import com.evrinex.analyticslib.RfiType
import com.evrinex.analyticslib.RfiTypeDefaultFields
import com.evrinex.analyticslib.RfiVariant
import com.evrinex.analyticslib.RfiWorkFlowType
import com.evrinex.analyticslib.SortOrder
import com.evrinex.analyticslib.RfiAttribute as AnalyticsRfiAttribute
import com.evrinex.analyticslib.RfiCategory as AnalyticsRfiCategory
import com.evrinex.analyticslib.RfiCostImpact as AnalyticsCostImpact
import com.evrinex.analyticslib.RfiDiscipline as AnalyticsDiscipline
import com.evrinex.analyticslib.RfiPriority as AnalyticsRfiPriority
import com.evrinex.analyticslib.RfiScheduleImpact as AnalyticsScheduleImpact
import com.evrinex.analyticslib.RfiStatus as AnalyticsRfiStatus
import com.evrinex.analyticslib.RfiUserRole as UserRole
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.extensions.putOptional
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiORAttachmentsOriginScreen
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCountModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiTypePresetFields
import javax.inject.Inject

/**
 * The only field is the datasource that receives every event. The conversion helpers below are
 * member extensions, so they can only be used from inside an instance of this class.
 */
class AcsRfiAnalytics @Inject constructor(private val analytics: RemoteAnalyticsDatasource){

    /**
     * Logs a comments view for the RFI with the given id.
     */
    fun commentView(id : String){
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiViewComments(id))
    }
    /**
     * Logs that a comment was added to the RFI with the given id.
     */
    fun commentAdd(id: String){
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiCommentAdd(id))
    }
    /**
     * Logs a single-RFI export, with the file type fixed to PDF.
     */
    fun createSignelReport(id: String){
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiExport(id, RfiExportFileTypes.PDF))
    }
    /**
     * Logs a list export with the file type fixed to PDF. The third positional argument is always
     * false here, so only isFiltered varies between calls.
     */
    fun createMultipleReport(isFiltered : Boolean ){
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiListExport(RfiExportFileTypes.PDF, isFiltered, false ))
    }
    /**
     * The permission list comes from createAnalyticsUserRolesList. An admin who is also a reviewer
     * is therefore sent as both ADMIN and REVIEWER, not as one role.
     */
    fun createClick(origin:NavigationSource, variation: RfiCreateVariation, rfiWorkflowRoles: List<RfiWorkflowRole>?, rfiUserMeRole: RfiUserRole?){
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiCreateClick(origin = origin, rfiVariant = variation, performerRfiPermission = createAnalyticsUserRolesList(rfiWorkflowRoles, rfiUserMeRole)))
    }

    /**
     * The event takes its arguments in the order rfi id, urn, project id. This differs from this
     * method's parameter order, so keep that order if the arguments are changed.
     */
    fun fileDownload(rfiId: String, projectId: String, urn: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiFileDownload(rfiId, urn, projectId))
    }

    /**
     * Here the event takes the project id first, then the RFI id, urn, file type and error
     * message. This is not the same order as fileDownload uses.
     */
    fun fileDownloadFail(rfiId: String, projectId: String, urn: String, fileType: String, errorMessage: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiFileDownloadError(projectId, rfiId, urn, fileType, errorMessage))
    }

    /**
     * Logs one RfiReferenceAdd per id, so three ids produce three events and an empty list logs
     * nothing. Duplicate ids are not merged and are logged again.
     */
    fun addReferenceEvent(rfiId: String, referenceType: ReferenceType, refIds: List<String>) {
        refIds.forEach {
            analytics.logAnalyticsEvent(
                AnalyticsEvents.RfiReferenceAdd(
                    rfiId,
                    referenceType.toAnalyticsReference(),
                    false,
                    referenceId = it,
                    rfiEntity = "rfi",
                    source = RfiReferenceSource.RFI
                )
            )
        }
    }

    /**
     * Single-id form of the method above, with the same fixed values: the false flag, entity "rfi"
     * and source RFI.
     */
    fun addReferenceEvent(rfiId: String, referenceType: ReferenceType,  refId: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiReferenceAdd(
                rfiId,
                referenceType.toAnalyticsReference(),
                false,
                referenceId = refId,
                rfiEntity = "rfi",
                source = RfiReferenceSource.RFI
            )
        )
    }

    /**
     * Removal counterpart of addReferenceEvent, with the same entity and source. Unlike the add
     * event it has no boolean flag.
     */
    fun deleteReferenceEvent(rfiId: String, referenceType: ReferenceType,  refId: String) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiReferenceRemove(
                rfiId,
                referenceType.toAnalyticsReference(),
                referenceId = refId,
                rfiEntity = "rfi",
                source = RfiReferenceSource.RFI
            )
        )
    }

    /**
     * Sort events map the attribute through toAnalyticsAttribute, not getAttribute. For example,
     * sorting by CREATED_AT is reported as NONE because that mapping has no entry for it.
     * isAttributeChanged chooses ATTRIBUTE when the sort field changed and ORDER when only the
     * direction changed.
     */
    fun rfiSortEvent(attribute: RfiAttribute, isAsc: Boolean, isAttributeChanged: Boolean) {
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiListSort(attribute.toAnalyticsAttribute(), getSortOrder(isAsc), getChangedAttribute(isAttributeChanged)))
    }

    /**
     * Filter events use getAttribute. That mapping covers CREATED_BY, CREATED_AT, VOID and
     * OFFICIAL_RESPONSE_STATUS, which the sort, edit and error events report as NONE.
     */
    fun rfiFilterEvent(attribute: RfiAttribute) {
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiListFilter(getAttribute(attribute)))
    }

    /**
     * The search origin is always the RFI module, whichever screen calls this.
     */
    fun rfiSearchEvent() {
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiListSearch(NavigationSource.RFI_MODULE))
    }

    /**
     * Builds the full list of roles the user holds. ADMIN comes first when the project role is
     * PROJECT_ADMIN. After it, each workflow role is converted in its original order.
     */
    private fun createAnalyticsUserRolesList(
        workflowRoles: List<RfiWorkflowRole>?,
        rfiUserMeRole: RfiUserRole?
    ): List<UserRole> {
        // A mutable list is used while collecting, and a read-only copy is returned at the end.
        val usrRoles = mutableListOf<UserRole>()
        // Only PROJECT_ADMIN adds an entry. Any other project role, or null, adds nothing, so a
        // user with no workflow roles gives an empty list.
        if (rfiUserMeRole == RfiUserRole.PROJECT_ADMIN) usrRoles.add(UserRole.ADMIN)
        // A null list adds nothing. Duplicates are kept, so [GC, GC] yields [MANAGER, MANAGER].
        // For example, PROJECT_ADMIN with [REVIEWER, SC] gives [ADMIN, REVIEWER, CREATOR].
        workflowRoles?.map {
            usrRoles.add(it.toAnalyticsRole())
        }
        return usrRoles.toList()
    }

    /**
     * Logs the skip click together with the RFI's current status and its response and reviewer
     * counts, which are forwarded unchanged.
     */
    fun clickSkipEvent(rfiUid: String, oxygenUid: String, rfiWorkflowRoles: List<RfiWorkflowRole>?, rfiUserMeRole: RfiUserRole?, status: RfiStatus, numberOfResponses: Int, numberOfReviewers: Int) {
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiSkipClick(rfiUid, oxygenUid, createAnalyticsUserRolesList(rfiWorkflowRoles, rfiUserMeRole), status.toAnalyticsStatus(), numberOfResponses, numberOfReviewers))
    }

    /**
     * The confirm event carries the same ids, roles and status as the click event, but no response
     * or reviewer counts.
     */
    fun clickConfirmSkipEvent(rfiUid: String, oxygenUid: String, rfiWorkflowRoles: List<RfiWorkflowRole>?, rfiUserMeRole: RfiUserRole?, status: RfiStatus) {
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiSkipConfirm(rfiUid, oxygenUid, createAnalyticsUserRolesList(rfiWorkflowRoles, rfiUserMeRole), status.toAnalyticsStatus()))
    }

    /**
     * The attachment counts and extensions are optional and stay null unless the caller passes
     * them. The extensions arrive as a Set, so each extension is reported at most once. The order
     * of the resulting list follows the Set's iteration order.
     */
    fun addResponseEvent(rfiUid: String, oxygenUid: String, rfiWorkflowRoles: List<RfiWorkflowRole>?, rfiUserMeRole: RfiUserRole?, status: RfiStatus, responseType: RfiResponseStatus, resubmitted: Boolean,
                         attachmentsAdded: Int? = null, attachmentsDeleted: Int? = null, attachmentsSubmitted: Int? = null, fileExtensions: Set<String>? = null) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiResponseAdd(
                rfiUid,
                oxygenUid,
                createAnalyticsUserRolesList(
                    rfiWorkflowRoles,
                    rfiUserMeRole
                ),
                status.toAnalyticsStatus(),
                responseType.toAnalyticsRfiResponseStatus(),
                resubmitted,
                attachmentsAdded,
                attachmentsDeleted,
                attachmentsSubmitted,
                fileExtensions?.toList()
            )
        )
    }

    /**
     * Maps the boolean to a sort direction: true gives ASCENDING and false gives DESCENDING.
     */
    private fun getSortOrder(isAsc: Boolean) =
        if (isAsc) SortOrder.ASCENDING
        else SortOrder.DESCENDING

    /**
     * Used only for filter events. Any attribute without an entry, such as TITLE, becomes NONE
     * through the else branch.
     */
    private fun getAttribute(attribute: RfiAttribute): AnalyticsRfiAttribute{
        val changedAttribute = when (attribute) {
            RfiAttribute.CREATED_BY -> AnalyticsRfiAttribute.CREATED_BY
            RfiAttribute.CREATED_AT -> AnalyticsRfiAttribute.CREATED_AT
            RfiAttribute.STATUS -> AnalyticsRfiAttribute.STATUS
            RfiAttribute.DUE_DATE -> AnalyticsRfiAttribute.DUE_DATE
            // The app's assignee attribute is reported as ball-in-court. toAnalyticsAttribute maps
            // it the same way.
            RfiAttribute.ASSIGNED_TO -> AnalyticsRfiAttribute.BALL_IN_COURT
            RfiAttribute.PRIORITY -> AnalyticsRfiAttribute.PRIORITY
            RfiAttribute.DISCIPLINE -> AnalyticsRfiAttribute.DISCIPLINE
            RfiAttribute.CATEGORY -> AnalyticsRfiAttribute.CATEGORY
            RfiAttribute.COST_IMPACT -> AnalyticsRfiAttribute.COST_IMPACT
            RfiAttribute.SCHEDULE_IMPACT -> AnalyticsRfiAttribute.SCHEDULE_IMPACT
            RfiAttribute.VOID -> AnalyticsRfiAttribute.VOID
            // Custom attributes are reported under the single CUSTOM_FIELD value, without telling
            // which field it was.
            RfiAttribute.CUSTOM_ATTRIBUTES -> AnalyticsRfiAttribute.CUSTOM_FIELD
            RfiAttribute.OFFICIAL_RESPONSE_STATUS -> AnalyticsRfiAttribute.OFFICIAL_RESPONSE_STATUS
            else -> AnalyticsRfiAttribute.NONE
        }
        return changedAttribute
    }


    /**
     * true means the sort attribute itself changed, and false means only the order flipped on the
     * same attribute.
     */
    private fun getChangedAttribute(isAttributeChanged: Boolean) =
        if (isAttributeChanged) RfiChangedAtribute.ATTRIBUTE
        else RfiChangedAtribute.ORDER


    /**
     * Reports one role, picked by determineAnalyticsRole, together with the counts from
     * RfiCountModel. Void and non-void RFIs are sent as separate numbers, and so are hidden files
     * and hidden-file errors.
     */
    fun rfiListView(
        origin: NavigationSource,
        userRole: RfiUserRole?,
        workflowRoles: List<RfiWorkflowRole>?,
        rfiCount: RfiCountModel
    ) {
        // A single role is chosen here, unlike the list that the create and state-change events
        // receive.
        val role = determineAnalyticsRole(userRole, workflowRoles)
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiListView(
                role,
                origin,
                numberOfDisplayRfis = rfiCount.nonVoidCount,
                numberOfVoidRfis = rfiCount.voidCount,
                hiddenFileCount = rfiCount.hiddenFilesCount,
                hiddenFileErrorCount = rfiCount.hiddenFilesErrorsCount
            )
        )
    }

    fun rfiDetailsView(
        rfiUid: String,
        origin: NavigationSource,
        status: RfiStatus,
        rfiVariant: RfiVariant
    ) {
        // assignee is always sent as an empty string from here, and the two counts are not reported.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiView(
                rfiId = rfiUid,
                origin = origin,
                status = status.toAnalyticsStatus(),
                assignee = "",
                rfiVariant = rfiVariant,
                hiddenFileCount = null,
                referencesCount = null
            )
        )
    }

    fun createRfi(
        rfiUid: String,
        origin: NavigationSource,
        workflowType: RfiWorkflowType,
        status: RfiStatus,
        costImpact: RfiCostImpact? = null,
        scheduleImpact: RfiScheduleImpact? = null,
        priority: RfiPriority? = null,
        category: List<RfiCategory>? = null,
        discipline: List<RfiDiscipline>? = null,
        reference: String,
        formVariation: RfiCreateVariation = RfiCreateVariation.FULL_FORM,
        numberAssignees: Int = 0,
        numberNonMemberAssignees: Int = 0,
        numberCoReviewers: Int = 0,
        rfiWorkflowRoles: List<RfiWorkflowRole>?,
        rfiUserMeRole: RfiUserRole?
    ) {
        // createAnother is always false. Optional fields left null stay null rather than becoming
        // NONE.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiCreate(
                rfiId = rfiUid,
                origin = origin,
                workflowType = workflowType.toAnalyticsWorkflowType(),
                status = status.toAnalyticsStatus(),
                createAnother = false,
                costImpact = costImpact?.toAnalyticsCostImpact(),
                scheduleImpact = scheduleImpact?.toAnalyticsScheduleImpact(),
                priority = priority?.toAnalyticsPriority(),
                category = category?.map { it.toAnalyticsCategory() },
                discipline = discipline?.map { it.toAnalyticsDiscipline() },
                reference = reference,
                rfiVariant = formVariation,
                numberAssignees = numberAssignees,
                numberNonMemberAssignees = numberNonMemberAssignees,
                numberCoReviewers = numberCoReviewers,
                performerRfiPermission = createAnalyticsUserRolesList(workflowRoles = rfiWorkflowRoles, rfiUserMeRole = rfiUserMeRole)
            )
        )
    }



    /**
     * Parameters arrive as members, roles, companies, but the event takes them positionally as
     * roles, companies, members. The same reordering applies to the five methods that follow.
     */
    fun coReviewersUpdatedInCreateRfi(
        rfiUid: String,
        numberOfMembers: Int,
        numberOfRoles: Int,
        numberOfCompanies: Int
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiCreateCoReviewers(
                rfiUid,
                numberOfRoles,
                numberOfCompanies,
                numberOfMembers
            )
        )
    }

    /**
     * Distribution-list counterpart of the co-reviewer event for the create flow, with the same
     * argument reordering.
     */
    fun distributionListUpdatedInCreateRfi(
        rfiUid: String,
        numberOfMembers: Int,
        numberOfRoles: Int,
        numberOfCompanies: Int
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiCreateDistributionList(
                rfiUid,
                numberOfRoles,
                numberOfCompanies,
                numberOfMembers
            )
        )
    }

    /**
     * Co-reviewer update during edit, forwarded in the order roles, companies, members.
     */
    fun coReviewersUpdatedInEditRfi(
        rfiUid: String,
        numberOfMembers: Int,
        numberOfRoles: Int,
        numberOfCompanies: Int
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiEditCoReviewers(
                rfiUid,
                numberOfRoles,
                numberOfCompanies,
                numberOfMembers
            )
        )
    }

    /**
     * Distribution-list update during edit, with the same positional order as the other update
     * events.
     */
    fun distributionListUpdatedInEditRfi(
        rfiUid: String,
        numberOfMembers: Int,
        numberOfRoles: Int,
        numberOfCompanies: Int
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiEditDistributionList(
                rfiUid,
                numberOfRoles,
                numberOfCompanies,
                numberOfMembers
            )
        )
    }

    /**
     * Co-reviewer update made while changing the RFI state.
     */
    fun coReviewersUpdatedInTransition(
        rfiUid: String,
        numberOfMembers: Int,
        numberOfRoles: Int,
        numberOfCompanies: Int
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiChangeStateCoReviewers(
                rfiUid,
                numberOfRoles,
                numberOfCompanies,
                numberOfMembers
            )
        )
    }

    /**
     * Distribution-list update made while changing the RFI state. The counts are passed in the
     * same reordered way as above.
     */
    fun distributionListUpdatedInTransition(
        rfiUid: String,
        numberOfMembers: Int,
        numberOfRoles: Int,
        numberOfCompanies: Int
    ) {
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiChangeStateDistributionList(
                rfiUid,
                numberOfRoles,
                numberOfCompanies,
                numberOfMembers
            )
        )
    }

    fun editRfi(
        rfiUid: String,
        userRole: RfiUserRole?,
        workflowRoles: List<RfiWorkflowRole>?,
        status: RfiStatus,
        attribute: RfiAttribute,
        origin: RfiEditOrigin = RfiEditOrigin.RFI_MODULE,
        numberOfLocations: Int = 0,
        numberOfAssignees: Int = 0,
        numberNonMemberAssignees: Int = 0,
        numberOfCoReviewers: Int = 0
    ) {
        // The role is a single value from determineAnalyticsRole. errorMessageShown is always false.
        // The four Int counts after origin are positional, so their order must match the event's.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiEdit(
                rfiUid,
                attribute.toAnalyticsAttribute(),
                determineAnalyticsRole(userRole, workflowRoles),
                status.toAnalyticsStatus(),
                errorMessageShown = false,
                origin,
                numberOfLocations,
                numberOfAssignees,
                numberNonMemberAssignees,
                numberOfCoReviewers
            )
        )
    }


    /**
     * Only the RFI id is meaningful. Both remaining arguments are sent as empty strings.
     */
    fun assigneeChanged(rfiUid: String) {
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiAssign(rfiUid, "", ""))
    }

    /**
     * Picks one role by precedence: admin, then reviewer, GC as MANAGER, then coordinator. For
     * example, [COORDINATOR, REVIEWER] gives REVIEWER.
     */
    private fun determineAnalyticsRole(
        role: RfiUserRole?,
        wfRoles: List<RfiWorkflowRole>?
    ): UserRole {
        if (role == RfiUserRole.PROJECT_ADMIN) return UserRole.ADMIN
        if (wfRoles?.contains(RfiWorkflowRole.REVIEWER) == true) return UserRole.REVIEWER
        if (wfRoles?.contains(RfiWorkflowRole.GC) == true) return UserRole.MANAGER
        if (wfRoles?.contains(RfiWorkflowRole.COORDINATOR) == true) return UserRole.COORDINATOR
        // CREATOR is returned only when both inputs are non-null. That includes an empty list or a
        // list holding only SC, so a non-admin role with [SC] gives CREATOR, while a null role
        // with [SC] gives NONE.
        if (role != null && wfRoles != null) return UserRole.CREATOR
        return UserRole.NONE
    }

    /**
     * Every count defaults to 0 except numberReviewers, which defaults to 1. The optional
     * type-field and attachment values are forwarded as null when omitted. Permissions use the
     * full role list, not the single role that editRfi sends.
     */
    fun changeState(
        rfiUid: String,
        oldStatus: RfiStatus,
        newStatus: RfiStatus,
        workflowType: RfiWorkflowType,
        hasAssigneeChanged: Boolean,
        rfiType: RfiTypeModel?,
        isRevision: Boolean? = null,
        numberOfAssignees: Int = 0,
        numberNonMemberAssignees: Int = 0,
        numberCoReviewers: Int = 0,
        numberCopiedResponses: Int = 0,
        rfiWorkflowRoles: List<RfiWorkflowRole>?,
        rfiUserMeRole: RfiUserRole?,
        numberResponses: Int = 0,
        numberReviewers: Int = 1,
        isOfficialResponseEditable: Boolean = false,
        officialResponseTextAdded: Boolean = false,
        commentAdded: Boolean = false,
        typesDefaultFieldsNumber: Int? = null,
        typesDefaultFieldsList: List<RfiTypePresetFields>? = null,
        typesDefaultFieldsChanged: Int? = null,
        attachmentsAdded: Int? = null,
        attachmentsDeleted: Int? = null,
        attachmentsSubmitted: Int? = null,
        fileExtensions: Set<String>? = null
    ) {
        // rfiType is reduced to three buckets: no type is NONE, a default type is DEFAULT, any
        // other is OTHER.
        analytics.logAnalyticsEvent(
            AnalyticsEvents.RfiChangeState(
                rfiId = rfiUid,
                newState = newStatus.toAnalyticsStatus(),
                previousState = oldStatus.toAnalyticsStatus(),
                workflowType = workflowType.toAnalyticsWorkflowType(),
                rfiType = if (rfiType == null) RfiType.NONE else if (rfiType.isDefault) RfiType.DEFAULT else RfiType.OTHER,
                changeAssignee = hasAssigneeChanged,
                isRevision = isRevision,
                numberAssignees = numberOfAssignees,
                numberNonMemberAssignees = numberNonMemberAssignees,
                numberCoReviewers = numberCoReviewers,
                numberCopiedResponses = numberCopiedResponses,
                numberResponses = numberResponses,
                numberReviewers = numberReviewers,
                isOfficialResponseEditable = isOfficialResponseEditable,
                officialResponseTextAdded = officialResponseTextAdded,
                commentAdded = commentAdded,
                typesDefaultFieldsNumber = typesDefaultFieldsNumber,
                typesDefaultFieldsList = typesDefaultFieldsList?.map { it.toAnalyticsRfiTypeDefaultFields() },
                typesDefaultFieldsChanged = typesDefaultFieldsChanged,
                numberAttachmentsAdded = attachmentsAdded,
                numberAttachmentsDeleted = attachmentsDeleted,
                numberAttachmentsSubmitted = attachmentsSubmitted,
                fileExtension = fileExtensions?.toList(),
                performerRfiPermission = createAnalyticsUserRolesList(rfiWorkflowRoles, rfiUserMeRole)
            )
        )
    }

    /**
     * Logs an attachment view. The origin screen is converted with toAnalyticsOriginScreen, and
     * permissions use the full role list.
     */
    fun rfiAttachmentView(
        type: RfiAttachmentType,
        rfiUid: String,
        rfiWorkflowRoles: List<RfiWorkflowRole>?,
        rfiUserMeRole: RfiUserRole?,
        rfiOriginScreen: RfiORAttachmentsOriginScreen
    ) {
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiAttachmentView(
             type = type,
             rfiId = rfiUid,
             origin = rfiOriginScreen.toAnalyticsOriginScreen(),
             performerRfiPermission =createAnalyticsUserRolesList(rfiWorkflowRoles, rfiUserMeRole)
         ))
    }

    /**
     * This is an exhaustive when with no else branch. Adding a value to
     * RfiORAttachmentsOriginScreen will stop compiling until it is mapped here. Note that
     * SUBMIT_OR_TRANSITION is reported as SUBMIT_OFFICIAL_RESPONSE.
     */
    private fun RfiORAttachmentsOriginScreen.toAnalyticsOriginScreen() = when (this){
        RfiORAttachmentsOriginScreen.CLOSE_RFI_TRANSITION -> RfiOrigin.CLOSE_RFI
        RfiORAttachmentsOriginScreen.CLOSE_AND_DISTRIBUTE_TRANSITION -> RfiOrigin.CLOSE_AND_DISTRIBUTE
        RfiORAttachmentsOriginScreen.SUBMIT_OR_TRANSITION -> RfiOrigin.SUBMIT_OFFICIAL_RESPONSE
        RfiORAttachmentsOriginScreen.OR_SECTION -> RfiOrigin.OFFICIAL_RESPONSE_BOX
        RfiORAttachmentsOriginScreen.SUBMIT_RESPONSE_TRANSITION -> RfiOrigin.SUBMIT_RESPONSE_TRANSITION
        RfiORAttachmentsOriginScreen.REVIEWER_DRILL_DOWN -> RfiOrigin.REVIEWER_DRILL_DOWN
        RfiORAttachmentsOriginScreen.WORKFLOW_CARD_BOTTOM_SHEET -> RfiOrigin.WORKFLOW_CARD_BOTTOM_SHEET
        RfiORAttachmentsOriginScreen.SUBMIT_RESPONSE_BOTTOM_SHEET -> RfiOrigin.SUBMIT_RESPONSE_BOTTOM_SHEET
    }

    /**
     * Maps one-to-one by name. Because there is no else branch, a new preset field must be added
     * here before the code compiles.
     */
    fun RfiTypePresetFields.toAnalyticsRfiTypeDefaultFields(): RfiTypeDefaultFields =
        when (this) {
            RfiTypePresetFields.DUE_DATE_OFFSET -> RfiTypeDefaultFields.DUE_DATE_OFFSET
            RfiTypePresetFields.WATCHERS -> RfiTypeDefaultFields.WATCHERS
            RfiTypePresetFields.COORDINATOR -> RfiTypeDefaultFields.COORDINATOR
            RfiTypePresetFields.MANAGER -> RfiTypeDefaultFields.MANAGER
            RfiTypePresetFields.REVIEWER -> RfiTypeDefaultFields.REVIEWER
        }

    /**
     * Goes through trackEvent, not a typed event. The instance uid is stored under rfi_id, the
     * photo uid under origin, and the photo project uid under project_uid.
     */
    fun viewPhotoReference(photoUid: String, photoProjectUid: String, instanceUid: String) {
        trackEvent(Event.RFI_REFERENCE_CLICK, instanceUid, photoUid, photoProjectUid)
    }

    /**
     * Uses the same key placement as viewPhotoReference, but with the update-photo event name.
     */
    fun updatePhoto(photoUid: String, photoProjectUid: String, instanceUid: String) {
        trackEvent(Event.RFI_UPDATE_PHOTO, instanceUid, photoUid, photoProjectUid)
    }

    /**
     * The action is always EDIT. The attribute goes through toAnalyticsAttribute, so unmapped
     * attributes are reported as NONE.
     */
    fun rfiError(error: RfiErrorType, attribute: RfiAttribute) {
        analytics.logAnalyticsEvent(AnalyticsEvents.RfiError(RfiAtributeAction.EDIT, error, attribute.toAnalyticsAttribute()))
    }

    /**
     * Builds a string map and logs it under the given event name through the datasource's untyped
     * logEvent, instead of logAnalyticsEvent.
     */
    private fun trackEvent(
        eventName: String,
        rfiUid: String? = null,
        origin: String? = null,
        projectUid: String? = null,
        )
    {
        // Each value is added with putOptional under its fixed key. The map is built fresh on
        // every call, so nothing carries over between events.
        val params = mutableMapOf<String, String>()

        params.putOptional(Key.RFI_ID, rfiUid)
        params.putOptional(Key.ORIGIN, origin)
        params.putOptional(Key.PROJECT_UID, projectUid)

        analytics.logEvent(
            event = eventName,
            properties = params
        )
    }


    /**
     * Property names used in the untyped events' maps.
     */
    private object Key {
        const val RFI_ID = "rfi_id"
        const val ORIGIN = "origin"
        const val PROJECT_UID = "project_uid"
    }

    /**
     * Event names for the two untyped photo events.
     */
    private object Event {
        const val RFI_REFERENCE_CLICK = "rfi.reference.click"
        const val RFI_UPDATE_PHOTO = "rfi.update.photo"
    }

    /**
     * Maps each workflow role to a user role, with GC as MANAGER and SC as CREATOR. It has no else
     * branch, so a new workflow role will not compile until it is mapped.
     */
    fun RfiWorkflowRole.toAnalyticsRole(): UserRole {
        return when (this) {
            RfiWorkflowRole.REVIEWER -> UserRole.REVIEWER
            RfiWorkflowRole.COORDINATOR -> UserRole.COORDINATOR
            RfiWorkflowRole.GC -> UserRole.MANAGER
            RfiWorkflowRole.SC -> UserRole.CREATOR
        }
    }


    /**
     * Used by sort, edit and error events. The else branch sends unlisted attributes, such as
     * CREATED_BY, CREATED_AT and VOID, to NONE. A new RfiAttribute therefore compiles and silently
     * reports NONE until it is listed.
     */
    private fun RfiAttribute.toAnalyticsAttribute() = when (this) {
        RfiAttribute.STATUS -> AnalyticsRfiAttribute.STATUS
        RfiAttribute.DUE_DATE -> AnalyticsRfiAttribute.DUE_DATE
        RfiAttribute.ASSIGNED_TO -> AnalyticsRfiAttribute.BALL_IN_COURT
        RfiAttribute.PRIORITY -> AnalyticsRfiAttribute.PRIORITY
        RfiAttribute.DISCIPLINE -> AnalyticsRfiAttribute.DISCIPLINE
        RfiAttribute.CATEGORY -> AnalyticsRfiAttribute.CATEGORY
        RfiAttribute.COST_IMPACT -> AnalyticsRfiAttribute.COST_IMPACT
        RfiAttribute.SCHEDULE_IMPACT -> AnalyticsRfiAttribute.SCHEDULE_IMPACT
        RfiAttribute.CUSTOM_ATTRIBUTES -> AnalyticsRfiAttribute.CUSTOM_FIELD
        RfiAttribute.CO_REVIEWERS -> AnalyticsRfiAttribute.CO_REVIEWERS
        // The custom identifier is reported as ID, and REFERENCE below as EXTERNAL_ID.
        RfiAttribute.CUSTOM_IDENTIFIER -> AnalyticsRfiAttribute.ID
        RfiAttribute.DISTRIBUTION_LIST -> AnalyticsRfiAttribute.DISTRIBUTION_LIST
        RfiAttribute.LOCATION -> AnalyticsRfiAttribute.LOCATION
        RfiAttribute.OFFICIAL_RESPONSE -> AnalyticsRfiAttribute.OFFICIAL_RESPONSE
        RfiAttribute.QUESTION -> AnalyticsRfiAttribute.QUESTION
        RfiAttribute.REFERENCE -> AnalyticsRfiAttribute.EXTERNAL_ID
        RfiAttribute.SUGGESTED_ANSWER -> AnalyticsRfiAttribute.ANSWER
        RfiAttribute.TITLE -> AnalyticsRfiAttribute.TITLE
        RfiAttribute.LBS_IDS -> AnalyticsRfiAttribute.LBS_LOCATION
        RfiAttribute.NONE -> AnalyticsRfiAttribute.NONE
        else -> AnalyticsRfiAttribute.NONE
    }

    /**
     * Exhaustive over every status, including the revision states, with each one mapped to the
     * same-named analytics value.
     */
    private fun RfiStatus.toAnalyticsStatus() = when (this) {
        RfiStatus.ANSWERED -> AnalyticsRfiStatus.ANSWERED
        RfiStatus.DRAFT -> AnalyticsRfiStatus.DRAFT
        RfiStatus.SUBMITTED -> AnalyticsRfiStatus.SUBMITTED
        RfiStatus.OPEN -> AnalyticsRfiStatus.OPEN
        RfiStatus.OPENREV1 -> AnalyticsRfiStatus.OPENREV1
        RfiStatus.OPENREV2 -> AnalyticsRfiStatus.OPENREV2
        RfiStatus.ANSWEREDREV1 -> AnalyticsRfiStatus.ANSWEREDREV1
        RfiStatus.ANSWEREDMANAGER -> AnalyticsRfiStatus.ANSWEREDMANAGER
        RfiStatus.CLOSED -> AnalyticsRfiStatus.CLOSED
        RfiStatus.VOID -> AnalyticsRfiStatus.VOID
    }

    /**
     * UNSPECIFIED becomes NONE. Together with the null handling in createRfi, an omitted category
     * list is sent as null, while an explicit UNSPECIFIED entry is sent as NONE.
     */
    private fun RfiCategory.toAnalyticsCategory() = when (this) {
        RfiCategory.CODE_COMPLIANCE -> AnalyticsRfiCategory.CODE_COMPLIANCE
        RfiCategory.CONSTRUCTABILITY -> AnalyticsRfiCategory.CONSTRUCTABILITY
        RfiCategory.DESIGN_COORDINATION -> AnalyticsRfiCategory.DESIGN_COORDINATION
        RfiCategory.DOCUMENTATION_CONFLICT -> AnalyticsRfiCategory.DOCUMENTATION_CONFLICT
        RfiCategory.DOCUMENTATION_INCOMPLETE -> AnalyticsRfiCategory.DOCUMENTATION_INCOMPLETE
        RfiCategory.FIELD_CONDITION -> AnalyticsRfiCategory.FIELD_CONDITION
        RfiCategory.OTHER -> AnalyticsRfiCategory.OTHER
        RfiCategory.UNSPECIFIED -> AnalyticsRfiCategory.NONE
    }

    /**
     * As with category, UNSPECIFIED becomes NONE and the other values keep their names.
     */
    private fun RfiCostImpact.toAnalyticsCostImpact() = when (this) {
        RfiCostImpact.YES -> AnalyticsCostImpact.YES
        RfiCostImpact.NO -> AnalyticsCostImpact.NO
        RfiCostImpact.UNKNOWN -> AnalyticsCostImpact.UNKNOWN
        RfiCostImpact.UNSPECIFIED -> AnalyticsCostImpact.NONE
    }

    /**
     * Schedule impact follows the same pattern as cost impact: YES, NO and UNKNOWN keep their
     * names and UNSPECIFIED becomes NONE.
     */
    private fun RfiScheduleImpact.toAnalyticsScheduleImpact() = when (this) {
        RfiScheduleImpact.YES -> AnalyticsScheduleImpact.YES
        RfiScheduleImpact.NO -> AnalyticsScheduleImpact.NO
        RfiScheduleImpact.UNKNOWN -> AnalyticsScheduleImpact.UNKNOWN
        RfiScheduleImpact.UNSPECIFIED -> AnalyticsScheduleImpact.NONE
    }

    /**
     * The three set priorities keep their names, and UNSPECIFIED becomes NONE.
     */
    private fun RfiPriority.toAnalyticsPriority() = when (this) {
        RfiPriority.HIGH -> AnalyticsRfiPriority.HIGH
        RfiPriority.NORMAL -> AnalyticsRfiPriority.NORMAL
        RfiPriority.LOW -> AnalyticsRfiPriority.LOW
        RfiPriority.UNSPECIFIED -> AnalyticsRfiPriority.NONE
    }

    /**
     * Exhaustive over all disciplines. Most keep their names, while BMS, DSI and DAS map to the
     * longer analytics names shown.
     */
    private fun RfiDiscipline.toAnalyticsDiscipline() = when (this) {
        RfiDiscipline.ARCHITECTURAL -> AnalyticsDiscipline.ARCHITECTURAL
        RfiDiscipline.CIVIL_SITE -> AnalyticsDiscipline.CIVIL_SITE
        RfiDiscipline.CONCRETE -> AnalyticsDiscipline.CONCRETE
        RfiDiscipline.ELECTRICAL -> AnalyticsDiscipline.ELECTRICAL
        RfiDiscipline.EXTERIOR_ENVELOPE -> AnalyticsDiscipline.EXTERIOR_ENVELOPE
        RfiDiscipline.FIRE_PROTECTION -> AnalyticsDiscipline.FIRE_PROTECTION
        RfiDiscipline.INTERIOR_FINISHES -> AnalyticsDiscipline.INTERIOR_FINISHES
        RfiDiscipline.LANDSCAPING -> AnalyticsDiscipline.LANDSCAPING
        RfiDiscipline.MASONRY -> AnalyticsDiscipline.MASONRY
        RfiDiscipline.MECHANICAL -> AnalyticsDiscipline.MECHANICAL
        RfiDiscipline.PLUMBING -> AnalyticsDiscipline.PLUMBING
        RfiDiscipline.STRUCTURAL -> AnalyticsDiscipline.STRUCTURAL
        RfiDiscipline.OTHER -> AnalyticsDiscipline.OTHER
        RfiDiscipline.UNSPECIFIED -> AnalyticsDiscipline.NONE
        RfiDiscipline.BMS -> AnalyticsDiscipline.BUILDING_MANAGEMENT_SYSTEM
        RfiDiscipline.ELECTRICAL_SUBSTATION -> AnalyticsDiscipline.ELECTRICAL_SUBSTATION
        RfiDiscipline.SECURITY -> AnalyticsDiscipline.SECURITY
        RfiDiscipline.AUDIO_VISUAL -> AnalyticsDiscipline.AUDIO_VISUAL
        RfiDiscipline.FOOD_SERVICE -> AnalyticsDiscipline.FOOD_SERVICE
        RfiDiscipline.FIRE_ALARM -> AnalyticsDiscipline.FIRE_ALARM
        RfiDiscipline.POWER_SYSTEMS -> AnalyticsDiscipline.POWER_SYSTEMS
        RfiDiscipline.DSI -> AnalyticsDiscipline.DESIGN_SYSTEMS_INTEGRATOR
        RfiDiscipline.SIGNAGE -> AnalyticsDiscipline.SIGNAGE
        RfiDiscipline.PATHWAYS -> AnalyticsDiscipline.PATHWAYS
        RfiDiscipline.CABLING -> AnalyticsDiscipline.CABLING
        RfiDiscipline.NETWORKS -> AnalyticsDiscipline.NETWORKS
        RfiDiscipline.DAS -> AnalyticsDiscipline.DISTRIBUTED_ANTENNA_SYSTEM
        RfiDiscipline.LIGHTING -> AnalyticsDiscipline.LIGHTING
        RfiDiscipline.VERTICAL_TRANSPORTATION -> AnalyticsDiscipline.VERTICAL_TRANSPORTATION
        RfiDiscipline.ROOFING -> AnalyticsDiscipline.ROOFING
    }

    /**
     * Only two workflow types exist: US is sent as A and EU as B.
     */
    private fun RfiWorkflowType.toAnalyticsWorkflowType() = when (this) {
        RfiWorkflowType.US -> RfiWorkFlowType.A
        RfiWorkflowType.EU -> RfiWorkFlowType.B
    }

    /**
     * Uses an else branch, so any reference type not listed is reported as NONE instead of failing
     * to compile. SHEETS becomes SHEET and ACS_RFI becomes RFI.
     */
    private fun ReferenceType.toAnalyticsReference() =
        when (this) {
            ReferenceType.SHEETS -> RfiReferenceType.SHEET
            ReferenceType.PHOTO -> RfiReferenceType.PHOTO
            ReferenceType.DOCUMENT -> RfiReferenceType.DOCUMENT
            ReferenceType.ISSUE -> RfiReferenceType.ISSUE
            ReferenceType.FORM -> RfiReferenceType.FORM
            ReferenceType.ASSET -> RfiReferenceType.ASSET
            ReferenceType.ACS_RFI -> RfiReferenceType.RFI
            else -> RfiReferenceType.NONE
        }

    /**
     * Maps ANSWERED to ANSWER, REJECTED to REJECT and NONE to NONE. The when has no else branch,
     * so a new response status must be added here.
     */
    private fun RfiResponseStatus.toAnalyticsRfiResponseStatus() =
        when (this) {
            RfiResponseStatus.ANSWERED -> RfiResponseType.ANSWER
            RfiResponseStatus.REJECTED -> RfiResponseType.REJECT
            RfiResponseStatus.NONE -> RfiResponseType.NONE
        }
}
