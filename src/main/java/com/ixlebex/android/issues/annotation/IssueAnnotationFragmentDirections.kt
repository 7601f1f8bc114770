/*
 * Builds navigation actions for the issue annotation screen by forwarding each call to the
 * function of the same name on IssuesNavigationDirections, so this screen produces the same
 * NavDirections as the shared issues graph. Every argument is passed on explicitly, so the
 * defaults declared here are the ones that apply.
 */
package com.ixlebex.android.issues.annotation

import androidx.navigation.NavDirections

import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.issues.IssuesNavigationDirections

/**
 * The private constructor means callers only ever use the companion functions.
 */
class IssueAnnotationFragmentDirections private constructor() {
    companion object {
        /**
         * All fifteen arguments go to the callee by position, so any reordering here must match
         * the callee exactly. Several neighbours share a type (projectUid and issueUid are both
         * String?), and a mismatch would swap values without a compile error.
         */
        fun navigateIssueDetails(
            shouldFinishOnBackPress: Boolean = false,
            projectUid: String? = null,
            issueUid: String? = null,
            isCreate: Boolean = false,
            referenceOtherId: String? = null,
            formUid: String? = null,
            formTypeUid: String? = null,
            referenceType: ReferenceType = ReferenceType.ISSUE,
            isIssueActivityContained: Boolean = false,
            openedFromPlacement: Boolean = false,
            allowRemoveReference: Boolean = true,
            openBy: String? = null,
            typeUid: String? = null,
            fromDeeplink: Boolean = false,
            showToolbar: Boolean = true
        ): NavDirections = IssuesNavigationDirections.navigateIssueDetails(
            shouldFinishOnBackPress,
            projectUid,
            issueUid,
            isCreate,
            referenceOtherId,
            formUid,
            formTypeUid,
            referenceType,
            isIssueActivityContained,
            openedFromPlacement,
            allowRemoveReference,
            openBy,
            typeUid,
            fromDeeplink,
            showToolbar,
        )
        fun navigateAcsComments(): NavDirections = IssuesNavigationDirections.navigateAcsComments()
        /**
         * filtersApply defaults to null and is passed through unchanged.
         */
        fun openGeoLocationMapForAllIssues(topBarTitle: String, filtersApply: Array<String>? = null): NavDirections = IssuesNavigationDirections.openGeoLocationMapForAllIssues(topBarTitle, filtersApply)
    }
}
