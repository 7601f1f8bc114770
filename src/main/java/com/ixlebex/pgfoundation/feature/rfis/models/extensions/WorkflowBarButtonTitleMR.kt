/*
 * Lists the titles a workflow bar button can carry; blank lines split the constants into three
 * groups.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

enum class WorkflowBarButtonTitleMR {
    SUBMIT_TO_MANAGER,
    RETURN_TO_REVIEW,
    RETURN_TO_COORDINATOR,
    RETURN_TO_REVIEWER2,

    SUBMIT_TO_REVIEW,
    FORWARD_TO_REVIEWERS,
    SUBMIT_RESPONSE,
    SUBMIT_OFFICIAL_RESPONSE,
    CLOSE_AND_DISTRIBUTE,
    CLOSE_RFI,
    REOPEN,

    SKIP_TO_MANAGER,
    SKIP_TO_COORDINATOR,
    VIEW_SUBMITTED_RESPONSES,
}
