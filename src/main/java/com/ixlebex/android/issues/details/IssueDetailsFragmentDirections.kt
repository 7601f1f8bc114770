/*
 * Forwards each issue-details navigation action to the function of the same name on
 * IssuesNavigationDirections and returns the NavDirections unchanged. Only navigateIssueDetails
 * adds default values of its own, so callers can name just the arguments they need.
 */
package com.ixlebex.android.issues.details

import androidx.navigation.NavDirections
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.issues.IssuesNavigationDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class IssueDetailsFragmentDirections private constructor() {
    companion object {
        /**
         * Arguments are passed by position in the same order as declared. Reordering either list
         * would swap values of the same type without a compile error, for example projectUid,
         * issueUid, referenceOtherId, formUid, formTypeUid, openBy and typeUid, which are all
         * String?.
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
            projectUid, issueUid, isCreate,
            referenceOtherId, formUid, formTypeUid,
            referenceType, isIssueActivityContained,
            openedFromPlacement, allowRemoveReference,
            openBy, typeUid,
            fromDeeplink, showToolbar
        )

        fun navigateAcsComments(): NavDirections = IssuesNavigationDirections.navigateAcsComments()

        /**
         * filtersApply defaults to null and is passed through as it is.
         */
        fun openGeoLocationMapForAllIssues(topBarTitle: String, filtersApply: Array<String>? = null): NavDirections = IssuesNavigationDirections.openGeoLocationMapForAllIssues(topBarTitle, filtersApply)
    }
}
