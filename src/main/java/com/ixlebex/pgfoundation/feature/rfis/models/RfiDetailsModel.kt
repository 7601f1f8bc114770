/*
 * Wraps one RFI's fetched attributes and derives what the detail screen may do with them: which
 * fields are editable or required, which workflow-bar buttons appear, who is assigned on a status
 * change, and how the official response is prefilled or sent. Most rules depend on the current
 * status paired with a target status. The workflow type chooses between the US and EU
 * permitted-status lists that many lookups read. Responses usually resolve to a responder id by
 * onBehalf, then updatedBy, then createdBy. All fields are vals, and submittedResponses and
 * rfiOperationIdentifierString are derived once at construction, so a copy with new responses
 * recomputes them.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.Location
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCostImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiPriority
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiScheduleImpact
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiUserRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowRole
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.WorkflowBarActionMR
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.WorkflowBarButtonTitleMR
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.WorkflowBarButtonTypeMR
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.combine
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.toUserRolesCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAssineesType
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiTypePresetFields
import com.ixlebex.pgfoundation.models.rfi.PermittedAttributes

/**
 * 24 * 60 * 60 * 1000 evaluates to 86,400,000 milliseconds, which still fits in an Int.
 */
const val MILLISECONDS_IN_ONE_DAY = 24 * 60 * 60 * 1000

/**
 * Shares API to access RFI attributes information: core attributes + rfi details related attributes: type,
 * permitted states etc.
 *
 * RfiDetailsModel is immutable, it must be initialized once
 * and then accessed through the accessor methods
 */

data class RfiDetailsModel(
    val uid: RfiUid,
    val answeredAt: AbsoluteDateTime?,
    val answeredBy: String?,
    val architectId: String?,
    val architects: List<String>?,
    val assignees: List<String>,
    val canCreateAttachment: Boolean,
    val canCreateComment: Boolean,
    val canLinkPCO: Boolean,
    val category: List<RfiCategory>,
    val clientCreatedAt : AbsoluteDateTime?,
    val clientUpdatedAt : AbsoluteDateTime?,
    val closedById: String?,
    val constructionManagerId: String?,
    val coReviewers: UsersRolesAndCompanies,
    val costImpact: RfiCostImpact?,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val createdByRole: String?,
    val createDocumentReference: Boolean,
    val customAttributes: List<CustomAttribute>,
    val customIdentifier: String?,
    val discipline: List<RfiDiscipline>,
    val distributionList: UsersRolesAndCompanies,
    val dueDate: AbsoluteDateTime?,
    val location: Location?,
    val managerId: String?,
    val maxAssignees: Int,
    val officialResponse: String?,
    val officialResponseActors: List<String>? = null,
    val officialResponseStatus: RfiOfficialResponseStatus?,
    val openedAt: AbsoluteDateTime?,
    val openedBy: String?,
    val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>? = null,
    val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>? = null,
    val permittedAttributesFullList: List<PermittedAttributes>?,
    val priority: RfiPriority?,
    val question: String?,
    val reference: String?,
    val removeDocumentReference: Boolean,
    val respondedAt: AbsoluteDateTime?,
    val respondedBy: String?,
    val scheduleImpact: RfiScheduleImpact?,
    val status: RfiStatus,
    val suggestedAnswer: String?,
    val title: String,
    val rfiTypeUid: RfiTypeUid?,
    val type: RfiTypeModel?,
    val togglePushpinVisibility: Boolean? = null,
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
    val useCustomAttributes: Boolean,
    val workflowStateId: String?,
    val workflowType: RfiWorkflowType?,
    val closedAt: AbsoluteDateTime? = null,
    val currentUserId: String? = null,
    val lbsIds: List<String>,
    val userRole: RfiUserRole? = null,
    val workflowRoles: List<RfiWorkflowRole>? = null,
    val responses: List<RfiResponseModel>? = null,
    val canCreateResponse: Boolean,
    val canCreateResponseOnBehalf: Boolean
    ) {

    // Result of transitionToWithTypeDefaults: the due date, watchers and assignees to preset for a
    // transition. presetedAttrForAnalytics lists, in the order they were added, the type presets
    // that were actually applied.
    data class TypeDefaults(
        val dueDate: AbsoluteDateTime? = null,
        val watchers: UsersRolesAndCompanies,
        val assignedTo: List<String>,
        val presetedAttrForAnalytics: List<RfiTypePresetFields>
    )

    // Evaluated once when the model is built; customIdentifier wins whenever it is non-null, so an
    // empty customIdentifier is kept rather than replaced by the title.
    val rfiOperationIdentifierString: String = this.customIdentifier ?: this.title

    // Converts each server permitted-attribute name through RfiAttribute.value; a null list yields
    // an empty result, which isPermittedAttributes treats as the own-draft-only case.
    fun permittedAttributes() : List<RfiAttribute> = permittedAttributesFullList?.map {
        RfiAttribute.value(it.name)
    } ?: emptyList()

    // Looks up the raw server entry whose name equals the attribute's attributeName; null when the
    // list is null or nothing matches, and the first entry wins on duplicates.
    fun permittedAttributesData(attribute: RfiAttribute): PermittedAttributes? = permittedAttributesFullList?.firstOrNull { it.name == attribute.attributeName }

    // Decides editability in three tiers: custom attributes have their own rule, an empty
    // permitted list falls back to own-draft editing, and otherwise list membership decides, with
    // some attributes also unlocked by a sibling name.
    fun isPermittedAttributes(attribute: RfiAttribute): Boolean {
        if (attribute == RfiAttribute.CUSTOM_ATTRIBUTES) {
            // Outside the current user's own draft the useCustomAttributes flag decides; inside it
            // the creator can edit custom attributes regardless of that flag.
            return if (status != RfiStatus.DRAFT || createdBy != currentUserId) {
                useCustomAttributes
            } else {
                return true
            }
        } else if (permittedAttributes().isEmpty() ) {
            // With no permitted list only the creator of a DRAFT may edit, and even then not the
            // custom identifier; for example a SUBMITTED RFI returns false for every attribute
            // here.
            return !(status != RfiStatus.DRAFT || createdBy != currentUserId ||
                    attribute == RfiAttribute.CUSTOM_IDENTIFIER)
        } else {
            return when (attribute) {
                // The server may grant a field under a sibling name: DISTRIBUTION_LIST is also
                // allowed by WATCHERS, LBS_IDS by LOCATIONS and LOCATION by LOCATION_DESCRIPTION,
                // but never the reverse.
                RfiAttribute.DISTRIBUTION_LIST -> permittedAttributes().contains(attribute) ||
                        permittedAttributes().contains(RfiAttribute.WATCHERS)
                RfiAttribute.LBS_IDS -> permittedAttributes().contains(attribute) ||
                        permittedAttributes().contains(RfiAttribute.LOCATIONS)
                RfiAttribute.LOCATION -> permittedAttributes().contains(attribute) ||
                        permittedAttributes().contains(RfiAttribute.LOCATION_DESCRIPTION)
                else -> permittedAttributes().contains(attribute)
            }

        }
    }

    // Returns the values of the ASSIGNED_TO permitted entry whose type equals the given assignee
    // type's value, dropping null values; empty when the entry or its values are missing.
    fun currentStatusAllowed(rfiAssigneesType: RfiAssineesType): List<String> {
        return permittedAttributesData(RfiAttribute.ASSIGNED_TO)?.values?.filter {
            (it.type == rfiAssigneesType.value)
        }?.mapNotNull {
            it.value
        } ?: emptyList()
    }

    // Editing is denied only to a non-project-admin moving from ANSWEREDREV1 to OPENREV2, and even
    // then the GC workflow role restores it; every other transition returns true.
    @Suppress("CovariantEquals")
    fun canEditDueDateInReturnToReviewTransition(transitionTo: RfiStatus): Boolean =
        !((status == RfiStatus.ANSWEREDREV1) && (transitionTo == RfiStatus.OPENREV2) && userRole != RfiUserRole.PROJECT_ADMIN) ||
                workflowRoles?.contains(RfiWorkflowRole.GC) ?: false

    // Picks the permitted-status list by workflow type; any type other than EU or US, including
    // null, yields null, which each caller replaces with its own default.
    private fun permittedStatusesList(wfType: RfiWorkflowType?): List<RfiPermittedStatusesDetails>? =
        when (wfType) {
            RfiWorkflowType.EU -> permittedStatusesWfEu
            RfiWorkflowType.US -> permittedStatusesWfUs
            else -> null
        }

    /**
     * Returns all permittedStatuses from the WF selected
     */
    fun permittedStatuses(wfType: RfiWorkflowType? = workflowType): List<RfiStatus> =
        permittedStatusesList(wfType)?.mapNotNull {
            // Entries whose rfiStatus is null are dropped while server order is kept; the workflow
            // bar relies on that order when it takes the first matching status.
            it.rfiStatus
        } ?: emptyList()

    // The limit comes from the entry whose status string matches the target; it is 1 when the
    // workflow has no list, no entry matches, or the entry has no maxAssignees.
    fun maxAllowedNumberOfAssignees(transitionTo: RfiStatus, wfType: RfiWorkflowType? = workflowType): Int =
        permittedStatusesList(wfType)?.run {
            firstOrNull { it.status == transitionTo.status }?.maxAssignees
        } ?: 1

    // The status parameter shadows the model's own status, so the lookup is for the given status;
    // names map through RfiAttribute.value, and any missing piece yields an empty list.
    fun requiredAttributes(status: RfiStatus, wfType: RfiWorkflowType? = workflowType): List<RfiAttribute> =
        permittedStatusesList(wfType)?.run {
            firstOrNull { it.status == status.status }?.requiredAttributes?.map {
                RfiAttribute.value(it.name)
            }
        } ?: emptyList()

    // Looks the target up only in the model's own workflowType list; the caller cannot choose
    // another workflow here.
    fun isRequiredAttributes(transitionTo: RfiStatus, attribute: RfiAttribute): Boolean =
        requiredAttributes(transitionTo, workflowType).contains(attribute)

    // Returns the whole permitted entry for the target, matched on its status string, or null.
    fun transitionFor(status: RfiStatus, wfType: RfiWorkflowType?): RfiPermittedStatusesDetails? =
        permittedStatusesList(wfType)?.firstOrNull { it.status == status.status }

    // Unlike the sibling lookups this matches on the entry's rfiStatus enum rather than its status
    // string, then reads the values of that entry's required ASSIGNED_TO attribute filtered to the
    // given assignee type.
    fun requiredAssignees(status: RfiStatus, rfiAssigneesType: RfiAssineesType, wfType: RfiWorkflowType? = workflowType): List<String> =
        permittedStatusesList(wfType)?.run {
            firstOrNull { it.rfiStatus == status }
        }?.requiredAttributes?.firstOrNull {
            it.name == RfiAttribute.ASSIGNED_TO.attributeName
        }?.values?.filter { it.type == rfiAssigneesType.value }?.mapNotNull { it.value } ?: emptyList()

    // Only the first assignee is exposed; null when the list is empty.
    val assignedTo : String?
        get() = assignees.firstOrNull()

    // In OPEN and OPENREV2 returns the assignees without a submitted response; every other status
    // yields an empty list. Example: assignees a and b with a submitted response by a gives [b].
    fun notRespondedAssignees(): List<String> = when (status) {
        RfiStatus.OPEN, RfiStatus.OPENREV2 ->  assignees.filter {
            it !in respondedAssignees()
        }
        RfiStatus.OPENREV1, RfiStatus.ANSWERED, RfiStatus.ANSWEREDREV1, RfiStatus.ANSWEREDMANAGER, RfiStatus.CLOSED,
        RfiStatus.VOID, RfiStatus.DRAFT, RfiStatus.SUBMITTED -> emptyList()
        else -> emptyList()
    }

    // Same rule as notRespondedAssignees, but assignees holding a DRAFT response are also
    // excluded, leaving those who have not started answering.
    fun notRespondedAssigneesWithoutDrafts(): List<String> = when (status) {
        RfiStatus.OPEN, RfiStatus.OPENREV2 ->  assignees.filter {
            ((it !in respondedAssignees()) && (it !in draftAssignees()))
        }
        RfiStatus.OPENREV1, RfiStatus.ANSWERED, RfiStatus.ANSWEREDREV1, RfiStatus.ANSWEREDMANAGER, RfiStatus.CLOSED,
        RfiStatus.VOID, RfiStatus.DRAFT, RfiStatus.SUBMITTED -> emptyList()
        else -> emptyList()
    }

    /**
     * The responder is the onBehalf user, else the updating user, else the creating user
     */
    fun draftAssignees(): List<String> =
        responses.orEmpty().filter {
            // A null responses list counts as none; one id is produced per draft response, so an
            // assignee with two drafts appears twice.
            it.state == RfiResponseState.DRAFT
        }.map {
            it.onBehalf?.uidString ?: it.updatedBy?.uidString ?: it.createdBy.uidString
        }

    /**
     * The responder is the onBehalf user, else the updating user, else the creating user
     */
    fun respondedAssignees(): List<String> =
        submittedResponses.orEmpty().filter {
            // Reads submittedResponses, so each submitted response contributes one responder id
            // and duplicates are kept.
            it.state == RfiResponseState.SUBMITTED
        }.map {
            it.onBehalf?.uidString ?: it.updatedBy?.uidString ?: it.createdBy.uidString
        }

    // Filtered once at construction and stays null when responses is null, so checks such as
    // submittedResponses?.size == 1 see null rather than 0.
    val submittedResponses: List<RfiResponseModel>? = responses?.filter {
        it.state == RfiResponseState.SUBMITTED
    }

    /**
     * Returns the aggregatedResponseIds only if the transitionTo should require ORA and there are ORAs
     */
    fun extractResponseIdsFromOfficialResponseActors(transitionTo: RfiStatus): List<String>? {
        // Returns null when no actors were passed or the target does not require
        // AGGREGATED_RESPONSE_IDS, letting callers tell "not defined" apart from an empty match.
        if (officialResponseActors.isNullOrEmpty() || !this.mustProvideAggregatedResponseIds(transitionTo)){
            // If ORAs were NOT passed or aggregatedResponsesRequired - returns null (=values were not defined)
            return null
        }else{
            // If ORAs were passed for sure we should also return empty list if I cannot find any given the condition
            return responses?.filter {
                    // Matches every response, drafts included, whose responder id (onBehalf, else
                    // updatedBy, else createdBy) is among the actors and returns their uids; a
                    // null responses list gives an empty list.
                    officialResponseActors.contains(it.onBehalf?.uidString ?: if (it.updatedBy != null) it.updatedBy?.uidString else it.createdBy.uidString)
                }?.map {
                    it.uid.uidString
                }.orEmpty()
        }
    }

    // Null when there is no location or the location has no description.
    fun locationDescription() = location?.description

    // Gives the number of progress steps, 5 for EU and 3 for US; -1 marks workflows without a
    // progress indicator.
    fun workflowBarTotalSteps(): Int {
        // Only US and EU have progress indicator
        return when (workflowType) {
            RfiWorkflowType.EU -> 5
            RfiWorkflowType.US -> 3
            else -> -1
        }
    }

    // Maps the status to a 1-based step; for example an EU RFI in ANSWEREDREV1 shows step 4 of 5,
    // while DRAFT, CLOSED and VOID fall to -1.
    fun workflowBarCurrentStep(): Int {
        return when (status) {
            RfiStatus.SUBMITTED -> 1

            RfiStatus.OPEN, RfiStatus.OPENREV1 -> 2

            // For US WF answered is 3, for EU WF is 4, since there is an answered state for each
            // reviewer
            RfiStatus.OPENREV2, RfiStatus.ANSWERED -> 3

            RfiStatus.ANSWEREDREV1 -> 4

            RfiStatus.ANSWEREDMANAGER -> 5

            // The remaining statuses have no step
            else -> -1
        }
    }

    /**
     * Returns the due date, while: Draft => created, Closed => Closed and Void => nada
     */
    fun workflowBarDateForCurrentStatus(): AbsoluteDateTime? {

        // closedAt defaults to null, so a CLOSED RFI built without it shows no date.
        return when (status) {
            RfiStatus.DRAFT -> createdAt

            RfiStatus.VOID -> null

            RfiStatus.CLOSED -> closedAt

            else -> dueDate
        }

    }

    // Steps are hidden only for DRAFT, CLOSED and VOID; these three also get -1 from
    // workflowBarCurrentStep.
    fun workflowBarShowSteps(): Boolean {
        return status != RfiStatus.DRAFT && status != RfiStatus.CLOSED && status != RfiStatus.VOID
    }

    /**
     * Applies the RFI current status buttons rule-set
     * and only include the first transition in permittedStatuses for any given status
     */
    fun workflowBarGetAllActionsMR()  = run {
        // Actions are collected in display order, each helper appending a PRIMARY or SECONDARY
        // entry with its target status; the list may be rebuilt at the end, hence var.
        var actions = mutableListOf<WorkflowBarActionMR>()

        // Set closed status to move to first non-open and non-void status
        if (status == RfiStatus.CLOSED) {
            // Reopening targets the first permitted status, in server order, that is not VOID,
            // CLOSED, OPEN or OPENREV1; if none exists a CLOSED RFI gets no reopen button.
            val reopenStatus = this.permittedStatuses().firstOrNull { aStatus ->
                (aStatus != RfiStatus.VOID) && (aStatus != RfiStatus.CLOSED && aStatus != RfiStatus.OPEN && aStatus != RfiStatus.OPENREV1)
            }
            reopenStatus?.run {
                addPrimaryActionMR(WorkflowBarButtonTitleMR.REOPEN, reopenStatus, actions)
            }
        }
        else {
            // SUBMIT_TO_MANAGER appears from any non-closed status whose permitted list contains
            // SUBMITTED.
            if (permittedStatuses().contains(RfiStatus.SUBMITTED) && status != RfiStatus.CLOSED) {
                addPrimaryActionMR(WorkflowBarButtonTitleMR.SUBMIT_TO_MANAGER, RfiStatus.SUBMITTED, actions)
            }

            // Return actions apply only to the three answered statuses and are secondary; the
            // three return variants are tried in order and at most one is added.
            if (listOf(RfiStatus.ANSWERED, RfiStatus.ANSWEREDREV1, RfiStatus.ANSWEREDMANAGER)
                    .contains(status)) {

                // 1st option: return to coordinator, open revision 1, if there is no OPENREV1 available, return to review
                if (permittedStatuses().contains(RfiStatus.OPENREV1)) {
                    addSecondaryActionMR(WorkflowBarButtonTitleMR.RETURN_TO_COORDINATOR, RfiStatus.OPENREV1, actions)
                }
                else if (status == RfiStatus.ANSWEREDMANAGER &&
                    permittedStatuses().contains(RfiStatus.ANSWEREDREV1)) {
                    addSecondaryActionMR(WorkflowBarButtonTitleMR.RETURN_TO_COORDINATOR, RfiStatus.ANSWEREDREV1, actions)
                }
                else {
                    // We return to the First status in RfiStatusHelper.mapSingleStatusToStatuses(status: Open)
                    // that is also in the permittedStatuses
                    val returnStatus = permittedStatuses().intersect(
                        RfiStatusHelper.mapSingleStatusToStatuses(
                            RfiStatus.OPEN
                        ).toSet()
                    ).firstOrNull()
                    // intersect keeps the order of permittedStatuses, so the target is the first
                    // permitted status that the helper maps from OPEN; with no overlap no button
                    // is added.
                    returnStatus?.run {
                        addSecondaryActionMR(
                            WorkflowBarButtonTitleMR.RETURN_TO_REVIEW, returnStatus,
                            actions
                        )
                    }
                }
            }

            // If [WF_B] status == openRev1 (FwRev2) then AnswerManager button does not exists (SubOffRes == AnswerMngr)
            if (status == RfiStatus.OPENREV1 && permittedStatuses().contains(RfiStatus.OPENREV2)) {
                addPrimaryActionMR(WorkflowBarButtonTitleMR.FORWARD_TO_REVIEWERS, RfiStatus.OPENREV2, actions)
            }

            if ((status == RfiStatus.DRAFT || status == RfiStatus.SUBMITTED) &&
                (permittedStatuses().contains(RfiStatus.OPENREV1) || permittedStatuses().contains(RfiStatus.OPEN))) {

                // From DRAFT or SUBMITTED the submit target is whichever of OPEN or OPENREV1 comes
                // first in the permitted list.
                val submitStatus = permittedStatuses().firstOrNull {
                    it == RfiStatus.OPEN || it == RfiStatus.OPENREV1
                }

                submitStatus?.run {
                    addPrimaryActionMR(WorkflowBarButtonTitleMR.SUBMIT_TO_REVIEW, submitStatus,
                        actions
                    )
                }
            }

            if ((status == RfiStatus.OPEN || status == RfiStatus.OPENREV2) &&
                (this.canCreateResponse || this.canCreateResponseOnBehalf)) {
                // The response button carries a null target status; when any submitted response
                // exists, a LINK entry to view them is added directly, bypassing the primary and
                // secondary helpers.
                addPrimaryActionMR(WorkflowBarButtonTitleMR.SUBMIT_RESPONSE, null, actions)
                if (!submittedResponses.isNullOrEmpty()) {
                    actions.add(
                        WorkflowBarActionMR(WorkflowBarButtonTypeMR.LINK, WorkflowBarButtonTitleMR.VIEW_SUBMITTED_RESPONSES, null)
                    )
                }
            }

            if (status == RfiStatus.OPENREV1 && permittedStatuses().contains(RfiStatus.ANSWEREDMANAGER)) {
                // When OPENREV2 is also permitted, FORWARD_TO_REVIEWERS has already been added as
                // primary, so the official response goes in as secondary; otherwise it is primary.
                if (permittedStatuses().contains(RfiStatus.OPENREV2)) {
                    addSecondaryActionMR(
                        WorkflowBarButtonTitleMR.SUBMIT_OFFICIAL_RESPONSE,
                        RfiStatus.ANSWEREDMANAGER,
                        actions
                    )
                }
                else {
                    addPrimaryActionMR(
                        WorkflowBarButtonTitleMR.SUBMIT_OFFICIAL_RESPONSE,
                        RfiStatus.ANSWEREDMANAGER,
                        actions
                    )
                }
            }

            if (status == RfiStatus.ANSWEREDREV1 && permittedStatuses().contains(RfiStatus.ANSWEREDMANAGER)) {
                addPrimaryActionMR(
                    WorkflowBarButtonTitleMR.SUBMIT_OFFICIAL_RESPONSE,
                    RfiStatus.ANSWEREDMANAGER,
                    actions
                )
            }

            // Closing is a secondary CLOSE_RFI from SUBMITTED and a primary CLOSE_AND_DISTRIBUTE
            // from every other non-closed status.
            if (permittedStatuses().contains(RfiStatus.CLOSED)) {
                if (status == RfiStatus.SUBMITTED) {
                    addSecondaryActionMR(WorkflowBarButtonTitleMR.CLOSE_RFI, RfiStatus.CLOSED,
                        actions
                    )
                }
                else {
                    addPrimaryActionMR(WorkflowBarButtonTitleMR.CLOSE_AND_DISTRIBUTE, RfiStatus.CLOSED,
                        actions
                    )
                }
            }
        }

        // Runs after both branches; skipping needs submitted responses, status OPEN or OPENREV2, a
        // project admin or GC or coordinator role, and some answered status permitted, and it
        // targets ANSWEREDREV1 on EU and ANSWERED otherwise.
        if (!submittedResponses.isNullOrEmpty()) {
            if (status == RfiStatus.OPEN || status == RfiStatus.OPENREV2) {
                if (userRole == RfiUserRole.PROJECT_ADMIN || isGCorCoordinator()) {
                    if (permittedStatuses().contains(RfiStatus.ANSWERED) ||
                        permittedStatuses().contains(RfiStatus.ANSWEREDREV1) ||
                        permittedStatuses().contains(RfiStatus.ANSWEREDMANAGER)) {
                        if (workflowType == RfiWorkflowType.EU) {
                            addSecondaryActionMR(
                                WorkflowBarButtonTitleMR.SKIP_TO_COORDINATOR,
                                RfiStatus.ANSWEREDREV1,
                                actions
                            )
                        } else {
                            addSecondaryActionMR(
                                WorkflowBarButtonTitleMR.SKIP_TO_MANAGER,
                                RfiStatus.ANSWERED,
                                actions
                            )
                        }
                    }
                }
            }
        }

        if (actions.isNotEmpty()) {
            // LINK entries are not counted as primary.
            val primaryActions = actions.count { it.buttonType == WorkflowBarButtonTypeMR.PRIMARY }

            // Only one primary action is allowed
            // NOTE: This turns any number >1 of primary actions into all secondary
            if (primaryActions > 1) {

                // With two or more primaries every entry, including a LINK entry, is rebuilt as
                // SECONDARY in the same order; for example an OPEN RFI with SUBMIT_RESPONSE and
                // CLOSE_AND_DISTRIBUTE both primary ends with both secondary.
                val immutableActions = actions.toList()
                actions = mutableListOf()
                immutableActions.forEach {
                    addSecondaryActionMR(it.buttonTitle, it.movingToStatus, actions)
                }
            }
        }
        // Returns a read-only copy of the builder list.
        actions.toList()
    }

    // False when workflowRoles is null.
    fun isGCorCoordinator() : Boolean =
        workflowRoles?.let {
            it.contains(RfiWorkflowRole.GC) || it.contains(RfiWorkflowRole.COORDINATOR)
        } ?: false

    // Appends at the end, so the call order in workflowBarGetAllActionsMR is the display order.
    private fun addPrimaryActionMR(
        workflowBarButtonTitle: WorkflowBarButtonTitleMR,
        status: RfiStatus?,
        buttons: MutableList<WorkflowBarActionMR>
    ) {
        buttons.add(WorkflowBarActionMR(WorkflowBarButtonTypeMR.PRIMARY, workflowBarButtonTitle, status))
    }

    private fun addSecondaryActionMR(
        workflowBarButtonTitle: WorkflowBarButtonTitleMR,
        status: RfiStatus?,
        buttons: MutableList<WorkflowBarActionMR>
    ) {
        buttons.add(WorkflowBarActionMR(WorkflowBarButtonTypeMR.SECONDARY, workflowBarButtonTitle, status))
    }

    // Returns predefined assignees for known status pairs; null means no rule matched or the
    // matched field is null, which makes callers fall back to the RFI type's defaults.
    fun calculatePredefinedAssignees(movingTo: RfiStatus): List<String>? {

        // These return-to-review pairs yield the whole architects list, which may itself be null,
        // rather than a single id.
        if (status == RfiStatus.ANSWERED && movingTo == RfiStatus.OPEN) {
            return architects
        }
        else if (status == RfiStatus.ANSWEREDREV1 && movingTo == RfiStatus.OPENREV2) {
            return architects
        }
        else {
            // Branches are checked top to bottom and the first match wins; a single id is wrapped
            // in a one-element list, e.g. OPEN to ANSWERED gives [managerId], and a matched null
            // id still returns null.
            val assignee = when {
                (status == RfiStatus.ANSWEREDREV1 && movingTo == RfiStatus.ANSWEREDMANAGER) -> managerId
                (status == RfiStatus.ANSWEREDMANAGER && movingTo == RfiStatus.OPENREV1) -> constructionManagerId
                (status == RfiStatus.ANSWEREDMANAGER && movingTo == RfiStatus.ANSWEREDREV1) -> constructionManagerId
                (status == RfiStatus.OPEN && movingTo == RfiStatus.ANSWERED) -> managerId
                (status == RfiStatus.OPENREV1 && movingTo == RfiStatus.ANSWEREDMANAGER) -> managerId
                (status == RfiStatus.OPENREV2 && movingTo == RfiStatus.ANSWEREDREV1) -> constructionManagerId
                (movingTo == RfiStatus.CLOSED) -> createdBy
                (status == RfiStatus.CLOSED && (movingTo == RfiStatus.ANSWEREDMANAGER || movingTo == RfiStatus.ANSWERED)) -> managerId
                else -> null
            }
            return assignee?.let { listOf(it) }
        }
    }

    // Single-id counterpart of calculatePredefinedAssignees: it returns architectId instead of the
    // architects list and has no ANSWEREDMANAGER to ANSWEREDREV1 rule, so that pair yields null
    // here.
    fun transitionAssignedTo(movingTo: RfiStatus): String? {

        return when {
            (status == RfiStatus.ANSWERED && movingTo == RfiStatus.OPEN) -> architectId
            (status == RfiStatus.ANSWEREDREV1 && movingTo == RfiStatus.OPENREV2) -> architectId
            (status == RfiStatus.ANSWEREDREV1 && movingTo == RfiStatus.ANSWEREDMANAGER) -> managerId
            (status == RfiStatus.ANSWEREDMANAGER && movingTo == RfiStatus.OPENREV1) -> constructionManagerId
            (status == RfiStatus.OPEN && movingTo == RfiStatus.ANSWERED) -> managerId
            (status == RfiStatus.OPENREV1 && movingTo == RfiStatus.ANSWEREDMANAGER) -> managerId
            (status == RfiStatus.OPENREV2 && movingTo == RfiStatus.ANSWEREDREV1) -> constructionManagerId
            (movingTo == RfiStatus.CLOSED) -> createdBy
            (status == RfiStatus.CLOSED && (movingTo == RfiStatus.ANSWEREDMANAGER || movingTo == RfiStatus.ANSWERED)) -> managerId
            else -> null
        }
    }

    /**
     * This is used to calculate the transition assignees to display when attempting to change status
     */
    fun transitionAssignedToWithType(movingTo: RfiStatus, isMrEnable: Boolean): List<String> {
        // A null from the chosen rule falls back to the type's people for the target: the manager
        // for SUBMITTED, first reviewers for OPEN and OPENREV1, second reviewers for OPENREV2; a
        // non-null empty list from the rule is kept without fallback.
        return when {
            isMrEnable -> calculatePredefinedAssignees(movingTo)
            else -> transitionAssignedTo(movingTo)?.let { listOf(it) }
        } ?: when (movingTo) {
            RfiStatus.SUBMITTED -> type?.manager?.map { it.id }
            RfiStatus.OPEN, RfiStatus.OPENREV1 -> type?.reviewers1?.map { it.id }
            RfiStatus.OPENREV2 -> type?.reviewers2?.map { it.id }
            else -> emptyList<String>()
        } ?: emptyList()
    }

    /**
     * This takes into account the state transition and uses the type to deduce defaults assigned to
     * such transition. Also, it takes into consideration that defaults coming from a type must be forced into all
     * such transition excepting those constrained by targetStatus.
     */
    fun transitionToWithTypeDefaults(movingTo: RfiStatus, type: RfiTypeModel? = this.type): TypeDefaults {
        // Records, in order, the type presets actually applied; nothing is recorded for assignees
        // when calculatePredefinedAssignees supplied them.
        val typeDefaults = mutableListOf<RfiTypePresetFields>()
        // First we adjust for what state we are going to; type defaults are not honored when moving into OPENREV2
        val changeDueDateInState = status.isInfluencedByTypeDefaults(movingTo) && movingTo != RfiStatus.OPENREV2
        // Watchers are also left unchanged when moving into SUBMITTED, while the due date may
        // still change there.
        val changeWatchersInState = status.isInfluencedByTypeDefaults(movingTo) && movingTo != RfiStatus.OPENREV2 && movingTo != RfiStatus.SUBMITTED
        //Now, we must calculate AssignedTo based on a transitionTo
        val assignedToList = calculatePredefinedAssignees(movingTo) ?: type?.let {
            when (movingTo) {
                RfiStatus.SUBMITTED -> {
                    // A null manager list makes the whole let return an empty list, and an empty
                    // list also yields no ids; only a non-empty list records the MANAGER preset.
                    it.manager?.let {managers ->
                        if (managers.isEmpty()) {
                            emptyList()
                        } else {
                            typeDefaults.add(RfiTypePresetFields.MANAGER)
                            managers.map { it.id }
                        }
                    } ?: return@let emptyList<String>()
                }
                RfiStatus.OPEN -> {
                    it.reviewers1?.let { reviewers1 ->
                        if (reviewers1.isEmpty()) {
                            emptyList()
                        } else {
                            typeDefaults.add(RfiTypePresetFields.REVIEWER)
                            reviewers1.map { it.id }
                        }
                    } ?: return@let emptyList<String>()
                }
                RfiStatus.OPENREV1 -> {
                    it.reviewers1?.let { reviewers1 ->
                        if (reviewers1.isEmpty()) {
                            emptyList()
                        } else {
                            // Uses the same first reviewers as OPEN but records the COORDINATOR
                            // preset instead of REVIEWER.
                            typeDefaults.add(RfiTypePresetFields.COORDINATOR)
                            reviewers1.map { it.id }
                        }
                    } ?: return@let emptyList<String>()
                }
                RfiStatus.OPENREV2 -> {
                    it.reviewers2?.let { reviewers2 ->
                        if (reviewers2.isEmpty()) {
                            emptyList()
                        } else {
                            typeDefaults.add(RfiTypePresetFields.REVIEWER)
                            reviewers2.map { it.id }
                        }
                    } ?: return@let emptyList<String>()
                }
                else -> emptyList<String>()
            }

        } ?: emptyList()

        // The due date is now plus the type's offset in days
        val dueDate: AbsoluteDateTime? =  if (changeDueDateInState && type?.dueDateOffset != null) {
            // Example: a dueDateOffset of 3 gives now plus 3 × 86,400,000 = 259,200,000 ms,
            // measured at call time; the L suffix makes the product a Long.
            typeDefaults.add(RfiTypePresetFields.DUE_DATE_OFFSET)
            AbsoluteDateTime(AbsoluteDateTime.now().unixMillis() + (type.dueDateOffset * 86400000L))
        } else {
            null
        }

        //watchers
        val watchers = if (changeWatchersInState && type?.watchers?.isNotEmpty() == true) {
                // Type watchers are merged into the current distribution list through combine;
                // otherwise the existing distribution list is returned unchanged and no preset is
                // recorded.
                typeDefaults.add(RfiTypePresetFields.WATCHERS)
                type.watchers.toUserRolesCompanies().combine(distributionList)}
            else {
                distributionList
            }


        return TypeDefaults(
            dueDate = dueDate,
            watchers = watchers,
            assignedTo = assignedToList,
            presetedAttrForAnalytics = typeDefaults
        )
    }


    // Never returns null: a missing id yields a new CustomAttribute with that id and an empty
    // value list.
    fun customAttribute(id: RfiCustomAttributeUid): CustomAttribute {
        return customAttributes.firstOrNull { it.id == id }
                ?: CustomAttribute(id, emptyList())
    }

    // Returns null when the selection equals the current co-reviewers, so callers can skip the
    // update; otherwise users, roles and companies each go through the matching newXOrNull helper
    // on the current list.
    fun updateModelCoReviewers(newSelectedIds: UsersRolesAndCompanies, localizedCustomId: String = "") =
            if (coReviewers.isEqual(newSelectedIds)) null
            else RfiUpdateModel.CoReviewers(
                    uid = uid,
                    users = coReviewers.newUsersOrNull(newSelectedIds.users),
                    roles = coReviewers.newRolesOrNull(newSelectedIds.roles),
                    companies = coReviewers.newCompaniesOrNull(newSelectedIds.companies),
                    customId = localizedCustomId
            )

    // Same rule as updateModelCoReviewers, applied to the distribution list and producing a
    // DistributionList update.
    fun updateModelDistributionList(newSelectedIds: UsersRolesAndCompanies, localizedCustomId: String = "") =
            if (distributionList.isEqual(newSelectedIds)) null
            else RfiUpdateModel.DistributionList(
                    uid = uid,
                    users = distributionList.newUsersOrNull(newSelectedIds.users),
                    roles = distributionList.newRolesOrNull(newSelectedIds.roles),
                    companies = distributionList.newCompaniesOrNull(newSelectedIds.companies),
                    customId = localizedCustomId
            )

    /**
     * Wrapper to check if this status requires the ORAs in our/server list.
     *
     * @param transitionTo is the transitioning to status
     * @return true if the ORA is required for this status
     */
    fun mustProvideAggregatedResponseIds(transitionTo: RfiStatus) =
            this.isRequiredAttributes(transitionTo, RfiAttribute.AGGREGATED_RESPONSE_IDS)

    /**
     * Wrapper to check if should display dialog letting user manually edit OR.
     *
     * @param transitionTo is the transitioning to status
     * @return true if the dialog must display OR text
     */
    fun canManualyAddTextToOfficialResponse(transitionTo: RfiStatus) =
            this.isRequiredAttributes(transitionTo, RfiAttribute.OFFICIAL_RESPONSE)

    /**
     * Returns true if WF is B or C and managers CANNOT edit closing OR
     */
    fun wfBManagerCannotEditOfficialResponse(): Boolean =
            workflowType == RfiWorkflowType.EU &&
                    !canManualyAddTextToOfficialResponse(RfiStatus.CLOSED)

    /**
     * Returns true if the OR text is empty and must be filled with the response:
     * only if exactly 1 SUBMITTED response exists
     */
    fun shouldAutofillORWithResponse(transitionTo: RfiStatus): Boolean =
            ((status == RfiStatus.ANSWERED && transitionTo == RfiStatus.CLOSED)
                    || (status == RfiStatus.ANSWEREDREV1 && transitionTo == RfiStatus.ANSWEREDMANAGER)) &&
                    officialResponse.isNullOrEmpty() &&
                    submittedResponses?.size == 1

    /**
     * Returns true if the OR must not be sent when closing the RFI
     */
    fun dontSendORInCloseRfi(): Boolean =
            wfAManagerCannotEditOfficialResponse() || wfBManagerCannotEditOfficialResponse()

    /**
     * Returns true if WF is A, user should see official response but can't, waiting for sync
     */
    fun wfAManagerCannotEditOfficialResponse(): Boolean =
            workflowType == RfiWorkflowType.US &&
                    status == RfiStatus.ANSWERED &&
                    responses.isNullOrEmpty() &&
                    !officialResponse.isNullOrEmpty()

    /**
     * Returns true if we need to prefill OR and text is not modifyable by user.
     */
    fun shouldPrefillOfficialResponse(transitionTo: RfiStatus): Boolean = when {
            // Returns false if no OR text
            officialResponse.isNullOrEmpty() -> false

            // if has permission don't show if no permission show it
            status == RfiStatus.ANSWERED && transitionTo == RfiStatus.CLOSED ->
                    wfAManagerCannotEditOfficialResponse()

            // WFB list of prefill conditions in order of listing
            status == RfiStatus.ANSWEREDMANAGER && transitionTo == RfiStatus.CLOSED -> true
            // Once text exists the only false results are this pair, SUBMITTED to CLOSED, and
            // ANSWERED to CLOSED when the US wait-for-sync case does not hold; every unlisted pair
            // falls through to true.
            status == RfiStatus.ANSWEREDREV1 && transitionTo == RfiStatus.ANSWEREDMANAGER -> false
            status == RfiStatus.OPENREV1 && transitionTo == RfiStatus.ANSWEREDMANAGER -> true
            status == RfiStatus.SUBMITTED && transitionTo == RfiStatus.CLOSED -> false

            else -> true
    }

    // Unlike shouldPrefillOfficialResponse, this depends only on official response text being
    // present, not on the status or target.
    fun shouldPrefillOfficialResponseWithAttachments(): Boolean =
            !officialResponse.isNullOrEmpty()

    /**
     * Returns true if the official response is displayed for the current status.
     */
    fun shouldDisplayOfficialResponse(): Boolean =
            !this.officialResponse.isNullOrEmpty() &&
                            when (this.status) {
                                // Shown only when text exists and the status is one of these four;
                                // every other status, such as OPEN or DRAFT, hides it.
                                RfiStatus.SUBMITTED,
                                RfiStatus.ANSWERED,
                                RfiStatus.ANSWEREDMANAGER,
                                RfiStatus.CLOSED -> true
                                else -> false
                            }

    /**
     * Calculates the official response actors for the given transition.
     *
     * @return user actors for the current selections
     */
    fun calculateOfficialResponseActors(aggregatedResposeIds: List<String>?, transitionTo: RfiStatus): List<OxygenUid>? {

        // Branches are checked in order, so a move to ANSWEREDMANAGER yields the construction
        // manager even when the official response is manually editable; a null id in a matched
        // branch returns null instead of falling through.
        return when {
            // Managers MUST not edit or see responses (prefill context, OK to send ORAs even if nil)
            transitionTo == RfiStatus.ANSWEREDMANAGER -> this.constructionManagerId?.let {
                listOf(OxygenUid(it)) }

            // WF B/C Manager can edit OR always, unless canManualy adding is enabled he HAS to prefill with responses
            this.canManualyAddTextToOfficialResponse(transitionTo) -> this.managerId?.let {
                // Reached only for targets other than ANSWEREDMANAGER; here the manager is the
                // single actor.
                listOf(OxygenUid(it)) }

            // Fill in cases for coordinator => Mgr
            this.workflowType == RfiWorkflowType.EU -> this.constructionManagerId?.let {
                // For EU the construction manager is the actor for every remaining target.
                listOf(OxygenUid(it)) }

            // Normal WFA: actors of the selected submitted responses
            this.workflowType == RfiWorkflowType.US && aggregatedResposeIds != null ->  {
                // For US with selected ids, each selected submitted response contributes its
                // onBehalf user, else its creator; updatedBy is not consulted here, unlike the
                // responder rule elsewhere.
                submittedResponses?.filter {
                    aggregatedResposeIds.contains(it.uid.uidString)}?.map { it.onBehalf ?: it.createdBy}

            }

            else -> null
        }
    }

    /**
     * Returns true when moving from ANSWERED or ANSWEREDREV1 without moving forward
     */
    fun isReturnToReviewer(transitionTo: RfiStatus) = when (status) {
        // Only ANSWERED and ANSWEREDREV1 can count as a return; the direction comes from the
        // status's isMoveForward, and every other current status returns false.
        RfiStatus.ANSWERED, RfiStatus.ANSWEREDREV1 -> ! status.isMoveForward(transitionTo)
        else -> false
    }

}
