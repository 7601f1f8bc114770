/*
 * Maps each submittal activity field to the string key it is read or written under. Most entries
 * carry a plain camelCase key. Paired _MOD entries reuse their base key behind one shared prefix,
 * so each field has a second, distinct key that cannot collide with the plain one. A few entries
 * hold sort keys in another shape, such as snake_case or a dotted path. Nothing here parses keys
 * back, so callers compare against value themselves.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

/**
 * The enum has no lookup by value, and the values are not unique. Code that turns a key back into
 * an entry must choose between the entries that share it.
 */
public enum class GGSubmittalActivityItemFieldNames(public val value: String) {
    ID("id"),
    IDENTIFIER("identifier"),
    CUSTOM_IDENTIFIER("customIdentifier"),
    TITLE("title"),
    DUE_DATE("dueDate"),
    ASSIGNED_TO("assignedTo"),
    BALL_IN_COURT("ballInCourt"),
    /**
     * Every _MOD value is the helper prefix followed by the base key. For example,
     * BALL_IN_COURT_MOD is the prefix plus ballInCourt. The prefix is a const, so these values are
     * fixed at compile time.
     */
    BALL_IN_COURT_MOD("${GGSubmittalActivityItemFieldNamesHelper.LOCALLY_MODIFIED_PREFIX}ballInCourt"),
    BALL_IN_COURT_USERS("ballInCourtUsers"),
    BALL_IN_COURT_USERS_MOD("${GGSubmittalActivityItemFieldNamesHelper.LOCALLY_MODIFIED_PREFIX}ballInCourtUsers"),
    BALL_IN_COURT_COMPANIES("ballInCourtCompanies"),
    BALL_IN_COURT_COMPANIES_MOD("${GGSubmittalActivityItemFieldNamesHelper.LOCALLY_MODIFIED_PREFIX}ballInCourtCompanies"),
    BALL_IN_COURT_ROLES("ballInCourtRoles"),
    BALL_IN_COURT_ROLES_MOD("${GGSubmittalActivityItemFieldNamesHelper.LOCALLY_MODIFIED_PREFIX}ballInCourtRoles"),
    CC_LIST("ccList"),
    CC_LIST_MOD("${GGSubmittalActivityItemFieldNamesHelper.LOCALLY_MODIFIED_PREFIX}ccList"),
    WATCHERS("watchers"),
    WATCHERS_MOD("${GGSubmittalActivityItemFieldNamesHelper.LOCALLY_MODIFIED_PREFIX}watchers"),
    CONSULTANTS_LIST("consultantsList"),
    REVIEWER("reviewer"),
    MANAGER("manager"),
    SUBCONTRACTOR("subcontractor"),
    SPEC_ID("specId"),
    REVISION("revision"),
    CREATED_AT("createdAt"),
    CREATED_BY("createdBy"),
    REQUIRED_DATE("requiredDate"),
    REQUIRED_APPROVAL_DATE("requiredApprovalDate"),
    LEAD_TIME("leadTime"),
    PRIORITY("priority"),
    MAIL_NOTE("mailNote"),
    STATE_ID("stateId"),
    /**
     * The value spells sentToSubmitter, not the entry name, and the same holds for
     * SEND_TO_REVIEWER. Matching must use value, not name.
     */
    SEND_TO_SUBMITTER("sentToSubmitter"),
    SUBMITTER_DUE_DATE("submitterDueDate"),
    RECEIVED_FROM_SUBMITTER("receivedFromSubmitter"),
    MANAGER_DUE_DATE("managerDueDate"),
    SEND_TO_REVIEWER("sentToReviewer"),
    REVIEWER_DUE_DATE("reviewerDueDate"),
    RECEIVED_FROM_REVIEWER("receivedFromReviewer"),
    RECEIVED_FROM_REVIEW("receivedFromReview"),
    PUBLISHED_DATE("publishedDate"),
    /**
     * Carries the same string as PACKAGE_ID. A search by value that runs in declaration order
     * finds this entry first.
     */
    PACKAGE_ID_FILTER("packageId"),
    SUBSECTION("subsection"),
    DESCRIPTION("description"),
    ASSIGNED_TO_FIELD_NAME("assignedToField"),
    COMMENT("comment"),
    RESPONSE_COMMENT("responseComment"),
    ATTACHMENT("attachment"),
    TRANSITION("transition"),
    TRANSITION_COMMENT("transitionComment"),
    CO_REVIEWERS("coReviewersList"),
    CO_REVIEWERS_MOD("${GGSubmittalActivityItemFieldNamesHelper.LOCALLY_MODIFIED_PREFIX}coReviewersList"),
    SPEC("spec"),
    RESPONDED_BY("respondedBy"),
    RESPONDED_AT("respondedAt"),
    REVISIONS_FOLDERS_URNS("revisionsFoldersUrns"),
    FOLDER_URN("folderUrn"),
    PACKAGE_IDENTIFIER("packageIdentifier"),
    PACKAGE_SPEC_IDENTIFIER("packageSpecIdentifier"),
    PACKAGE_TITLE("packageTitle"),
    TRANSITION_ID("transitionId"),
    PACKAGE_FRIENDLY_NAME("packageFriendlyName"),
    PACKAGE_SHORT_FRIENDLY_NAME("packageShortFriendlyName"),
    FRIENDLY_NAME("friendlyName"),
    FULL_FRIENDLY_NAME("fullFriendlyName"),
    SHORT_FRIENDLY_NAME("shortFriendlyName"),
    EDITABLE_FIELDS("editableFieldsName"),
    AVAILABLE_TRANSITIONS("availableTransitions"),
    AVAILABLE_ATTACHMENT_CREATE_ACTIONS("availableAttachmentCreateActions"),
    CAN_CREATE_COMMENT("canCreateComment"),
    CAN_ADD_REFERENCE("canAddReference"),
    /**
     * The value says Remove while the entry name says DELETE, so the key stored is
     * canRemoveReference.
     */
    CAN_DELETE_REFERENCE("canRemoveReference"),
    IS_IN_REVIEW("isInReview"),
    REQUIRED_ON_JOB_DATE("requiredOnJobDate"),
    PACKAGE("package"),
    PACKAGE_ID("packageId"),
    SPEC_IDENTIFIER("specIdentifier"),
    SPEC_SECTION_ID("specSectionId"),
    TYPE_ID("typeId"),
    STATUS_ID("statusId"),
    TYPE("type"),
    STATUS("status"),
    RESPONSE("response"),
    RESPONSE_ID("responseId"),
    /**
     * This sort key uses snake_case, unlike the camelCase keys around it.
     */
    SPEC_SECTION_SORT("spec_section"),
    RESPONSE_VALUE("responseValue"),
    /**
     * The dotted path here differs from RESPONSE_VALUE's camelCase responseValue, and
     * TYPE_VALUE_SORT and TYPE_VALUE pair up in the same way.
     */
    RESPONSE_VALUE_SORT("response.value"),
    TYPE_VALUE_SORT("type.value"),
    TYPE_VALUE("typeValue"),
    REFERENCE("reference"),
    STARTED_AT("startedAt"),
    COMPLETED_AT("completedAt");
}
