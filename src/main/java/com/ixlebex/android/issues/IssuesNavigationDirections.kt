/*
 * Builds the navigation-component direction objects that carry a destination action id and its
 * argument bundle for three actions: issue details, ACS comments and the geolocation map for all
 * issues. Callers use only the companion factory functions, because the outer class has a private
 * constructor and the two argument-carrying direction classes are private. Each factory wraps its
 * parameters in an immutable data class, and that class builds a fresh Bundle each time its
 * arguments are read, using keys equal to the property names.
 */
package com.ixlebex.android.issues

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.android.domain.references.ReferenceType
import java.io.Serializable

class IssuesNavigationDirections private constructor() {
    /**
     * Being a data class, two directions built with the same values compare equal. Its defaults
     * match the factory's defaults, with allowRemoveReference and showToolbar defaulting to true.
     */
    private data class NavigateIssueDetails(
        val shouldFinishOnBackPress: Boolean = false,
        val projectUid: String? = null,
        val issueUid: String? = null,
        val isCreate: Boolean = false,
        val referenceOtherId: String? = null,
        val formUid: String? = null,
        val formTypeUid: String? = null,
        val referenceType: ReferenceType = ReferenceType.ISSUE,
        val isIssueActivityContained: Boolean = false,
        val openedFromPlacement: Boolean = false,
        val allowRemoveReference: Boolean = true,
        val openBy: String? = null,
        val typeUid: String? = null,
        val fromDeeplink: Boolean = false,
        val showToolbar: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_issue_details

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so changing a returned bundle never changes
                // this object. Null strings are stored under their keys as null.
                val result = Bundle()
                result.putBoolean("shouldFinishOnBackPress", this.shouldFinishOnBackPress)
                result.putString("projectUid", this.projectUid)
                result.putString("issueUid", this.issueUid)
                result.putBoolean("isCreate", this.isCreate)
                result.putString("referenceOtherId", this.referenceOtherId)
                result.putString("formUid", this.formUid)
                result.putString("formTypeUid", this.formTypeUid)
                // The check is made on the ReferenceType class, not on the value, so the same
                // branch runs for every instance. If the type implements neither interface, the
                // "referenceType" key is left out of the bundle.
                if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                    result.putParcelable("referenceType", this.referenceType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                    result.putSerializable("referenceType", this.referenceType as Serializable)

                }
                result.putBoolean("isIssueActivityContained", this.isIssueActivityContained)
                result.putBoolean("openedFromPlacement", this.openedFromPlacement)
                result.putBoolean("allowRemoveReference", this.allowRemoveReference)
                result.putString("openBy", this.openBy)
                result.putString("typeUid", this.typeUid)
                result.putBoolean("fromDeeplink", this.fromDeeplink)
                result.putBoolean("showToolbar", this.showToolbar)
                return result
            }
    }

    /**
     * filtersApply is an array, and a data class compares arrays by reference. Two instances
     * holding arrays with equal contents are therefore unequal unless they share the same array.
     */
    private data class OpenGeoLocationMapForAllIssues(
        val topBarTitle: String,
        val filtersApply: Array<String>? = null
    ) : NavDirections {
        override val actionId: Int = R.id.openGeoLocationMapForAllIssues

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("topBarTitle", this.topBarTitle)
                // A null filtersApply is stored under its key as null.
                result.putStringArray("filtersApply", this.filtersApply)
                return result
            }
    }

    companion object {
        /**
         * The arguments are passed to the constructor by position, in the same order as its
         * properties. Reordering one list without the other would swap values of the same type
         * without a compile error.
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
        ): NavDirections = NavigateIssueDetails(shouldFinishOnBackPress, projectUid,
        issueUid, isCreate, referenceOtherId, formUid, formTypeUid, referenceType,
        isIssueActivityContained, openedFromPlacement, allowRemoveReference, openBy, typeUid,
        fromDeeplink, showToolbar)

        /**
         * This action carries no arguments, so the library's ActionOnlyNavDirections holding just
         * the id is enough.
         */
        fun navigateAcsComments(): NavDirections = ActionOnlyNavDirections(R.id.navigate_acs_comments)

        /**
         * topBarTitle is required, while filtersApply may be left out.
         */
        fun openGeoLocationMapForAllIssues(topBarTitle: String, filtersApply: Array<String>? =
                null):
                NavDirections = OpenGeoLocationMapForAllIssues(topBarTitle, filtersApply)
    }
}
