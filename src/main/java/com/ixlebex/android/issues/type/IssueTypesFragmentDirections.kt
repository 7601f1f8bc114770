/*
 * Builds the navigation requests that leave the issue-types screen, each one an action id paired
 * with an argument Bundle. The route to issue detail is a private data class whose arguments
 * getter writes every field into a Bundle under its own name. The other three routes pass their
 * arguments unchanged to IssuesNavigationDirections. The private constructor means callers only
 * use the companion functions.
 */
package com.ixlebex.android.issues.type

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.issues.IssuesNavigationDirections
import com.ixlebex.android.issues.R
import java.io.Serializable

class IssueTypesFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same fifteen values are equal, so repeated requests
   * for the same route compare equal.
   */
  private data class ActionIssueLogToIssueDetail(
    public val shouldFinishOnBackPress: Boolean = false,
    public val projectUid: String? = null,
    public val issueUid: String? = null,
    public val isCreate: Boolean = false,
    public val referenceOtherId: String? = null,
    public val formUid: String? = null,
    public val formTypeUid: String? = null,
    public val referenceType: ReferenceType = ReferenceType.ISSUE,
    public val isIssueActivityContained: Boolean = false,
    public val openedFromPlacement: Boolean = false,
    public val allowRemoveReference: Boolean = true,
    public val openBy: String? = null,
    public val typeUid: String? = null,
    public val fromDeeplink: Boolean = false,
    public val showToolbar: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_issue_log_to_issue_detail

    /**
     * A new Bundle is built on every read, so changing one returned Bundle does not affect later
     * reads; null strings are still written as keys with null values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("shouldFinishOnBackPress", this.shouldFinishOnBackPress)
        result.putString("projectUid", this.projectUid)
        result.putString("issueUid", this.issueUid)
        result.putBoolean("isCreate", this.isCreate)
        result.putString("referenceOtherId", this.referenceOtherId)
        result.putString("formUid", this.formUid)
        result.putString("formTypeUid", this.formTypeUid)
        // ReferenceType is checked for Parcelable first, so a type implementing both is stored as
        // Parcelable; if it implements neither, no referenceType entry is written at all.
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

  public companion object {
    /**
     * These defaults match the data class, so a call with no arguments gives referenceType ISSUE,
     * allowRemoveReference true, showToolbar true and every other flag false with null ids.
     */
    public fun actionIssueLogToIssueDetail(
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
    ): NavDirections = ActionIssueLogToIssueDetail(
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
      showToolbar
    )

    /**
     * Arguments are passed by position, so their order here must stay exactly aligned with
     * IssuesNavigationDirections.navigateIssueDetails; swapping two String ids would not be caught
     * by the type checker.
     */
    public fun navigateIssueDetails(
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
    ): NavDirections =
        IssuesNavigationDirections.navigateIssueDetails(shouldFinishOnBackPress, projectUid,
        issueUid, isCreate, referenceOtherId,
      formUid, formTypeUid, referenceType, isIssueActivityContained,
      openedFromPlacement, allowRemoveReference, openBy, typeUid, fromDeeplink,
      showToolbar)

    public fun navigateAcsComments(): NavDirections =
        IssuesNavigationDirections.navigateAcsComments()

    /**
     * filtersApply defaults to null and is passed on as is, along with the required title.
     */
    public fun openGeoLocationMapForAllIssues(topBarTitle: String, filtersApply: Array<String>? =
        null): NavDirections =
        IssuesNavigationDirections.openGeoLocationMapForAllIssues(topBarTitle, filtersApply)
  }
}
