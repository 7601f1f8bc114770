/*
 * Builds the navigation requests that leave the issue log screen, one per destination. Each
 * private data class implements NavDirections and pairs a fixed action id with a Bundle that its
 * fields fill on demand. Callers get these objects only through the companion factories, because
 * the outer constructor and both classes are private. Some factories instead forward to
 * IssuesNavigationDirections, and the Bundle keys have to match the argument names the destination
 * reads.
 */
package com.ixlebex.android.issues.log

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.issues.IssuesNavigationDirections
import com.ixlebex.android.issues.R

import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, so it works only as a namespace
 * for its companion factories.
 */
class IssuesLogFragmentDirections private constructor() {
  /**
   * The defaults here repeat those of actionIssueLogToIssueDetail, so building this class directly
   * or through the factory gives equal values. Being a data class, two requests with the same
   * fields compare equal.
   */
  private data class ActionIssueLogToIssueDetail(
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
    override val actionId: Int get() =
        R.id.action_issue_log_to_issue_detail

    /**
     * This getter builds a new Bundle on every read, so changing the returned Bundle does not
     * affect later reads. Null strings are still put under their keys, so each key is present even
     * when its value is null.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("shouldFinishOnBackPress",
          this.shouldFinishOnBackPress)
      result.putString("projectUid", this.projectUid)
      result.putString("issueUid", this.issueUid)
      result.putBoolean("isCreate", this.isCreate)
      result.putString("referenceOtherId", this.referenceOtherId)
      result.putString("formUid", this.formUid)
      result.putString("formTypeUid", this.formTypeUid)
      // The runtime check decides how the reference type is stored: as a Parcelable if the type
      // implements it, otherwise as a Serializable. If ReferenceType is neither, no referenceType
      // entry is written. The type is fixed, so every call takes the same branch.
      if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
        result.putParcelable("referenceType", this.referenceType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
        result.putSerializable("referenceType", this.referenceType as Serializable)
      }
      result.putBoolean("isIssueActivityContained",
          this.isIssueActivityContained)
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
   * Unlike the detail action, projectUid has no default and cannot be null, so every issue types
   * request carries a project.
   */
  private data class ActionIssueLogToIssueTypes(
    val projectUid: String,
    val isIssueActivityContained: Boolean = false,
    val launchFlow: String? = null,
    val locationUid: String? = null,
    val openBy: String? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_issue_log_to_issue_types

    /**
     * The puts are in a different order from the constructor parameters, which does not matter
     * because the destination looks its values up by key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isIssueActivityContained",
          this.isIssueActivityContained)
      result.putString("launchFlow", this.launchFlow)
      result.putString("locationUid", this.locationUid)
      result.putString("projectUid", this.projectUid)
      result.putString("openBy", this.openBy)
      return result
    }
  }

  companion object {
    public fun actionIssueLogToIssueTypes(
      projectUid: String,
      isIssueActivityContained: Boolean = false,
      launchFlow: String? = null,
      locationUid: String? = null,
      openBy: String? = null
    ): NavDirections = ActionIssueLogToIssueTypes(projectUid, isIssueActivityContained, launchFlow,
        locationUid, openBy)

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
    ): NavDirections = ActionIssueLogToIssueDetail(shouldFinishOnBackPress, projectUid, issueUid,
        isCreate, referenceOtherId, formUid, formTypeUid, referenceType, isIssueActivityContained,
        openedFromPlacement, allowRemoveReference, openBy, typeUid, fromDeeplink, showToolbar)

    /**
     * This builds a global action from IssuesNavigationDirections, so its action id comes from
     * there and not from action_issue_log_to_issue_detail, even though it takes the same arguments
     * and defaults as actionIssueLogToIssueDetail.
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
    ): NavDirections = IssuesNavigationDirections.navigateIssueDetails(shouldFinishOnBackPress,
        projectUid, issueUid, isCreate, referenceOtherId, formUid, formTypeUid, referenceType,
        isIssueActivityContained, openedFromPlacement, allowRemoveReference, openBy, typeUid,
        fromDeeplink, showToolbar)

    public fun navigateAcsComments(): NavDirections = IssuesNavigationDirections.navigateAcsComments()

    /**
     * topBarTitle and the optional filtersApply array go unchanged to the global map action, and
     * null means that no filters are passed.
     */
    public fun openGeoLocationMapForAllIssues(
      topBarTitle: String,
      filtersApply: Array<String>? = null
    ): NavDirections = IssuesNavigationDirections.openGeoLocationMapForAllIssues(topBarTitle,
        filtersApply)
  }
}
