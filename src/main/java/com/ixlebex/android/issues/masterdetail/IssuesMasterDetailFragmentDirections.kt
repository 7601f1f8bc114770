/*
 * Builds navigation requests that leave the issues master-detail screen for issue detail, issue
 * types, a geo-location map of all issues and comments. Callers go through the companion
 * factories, which either wrap their arguments in one of the private data classes or pass them
 * straight to IssuesNavigationDirections. Each data class pairs a fixed action id with an
 * arguments getter that copies every field into a new Bundle under string keys. The navigation
 * component reads actionId and arguments from the returned NavDirections, and the target
 * destination reads the values back by those same keys.
 */
package com.ixlebex.android.issues.masterdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.issues.IssuesNavigationDirections
import com.ixlebex.android.issues.R
import java.io.Serializable

/**
 * The private constructor means no instance can be created, so the companion object is the only
 * entry point.
 */
class IssuesMasterDetailFragmentDirections private constructor() {
  /**
   * Every factory returns the NavDirections interface, so callers never see the private concrete
   * types and cannot tell which factories delegate elsewhere.
   */
  companion object {
    fun openGeoLocationMapForAllIssues(
      topBarTitle: String,
      filtersApply: Array<String>? = null
    ): NavDirections {
      // Forwards both parameters unchanged, so the action id and bundle come from
      // IssuesNavigationDirections rather than from this class; a null filtersApply is passed on
      // as null.
      return IssuesNavigationDirections.openGeoLocationMapForAllIssues(topBarTitle, filtersApply)
    }

    /**
     * The parameters mirror ActionIssueMasterToIssueDetail one to one, in the same order and with
     * the same defaults. Adding a field means changing both the signature and this positional
     * constructor call, or values shift into the wrong slots.
     */
    fun actionIssueMasterToIssueDetail(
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
    ): NavDirections = ActionIssueMasterToIssueDetail(shouldFinishOnBackPress, projectUid, issueUid,
        isCreate, referenceOtherId, formUid, formTypeUid, referenceType,
        isIssueActivityContained, openedFromPlacement, allowRemoveReference, openBy, typeUid, fromDeeplink,
        showToolbar)

    /**
     * Same parameter list and defaults as actionIssueMasterToIssueDetail; only the action id of
     * the resulting request differs.
     */
    fun actionIssueLogToIssueDetail(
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
     * A third variant with the identical argument set, tied to R.id.navigate_issue_details instead
     * of an action from this screen.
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
    ): NavDirections = NavigateIssueDetails(shouldFinishOnBackPress, projectUid, issueUid, isCreate,
        referenceOtherId, formUid, formTypeUid, referenceType, isIssueActivityContained,
        openedFromPlacement, allowRemoveReference, openBy, typeUid, fromDeeplink, showToolbar)

    /**
     * Takes no arguments and delegates entirely, so nothing from this screen is added to the
     * request.
     */
    fun navigateAcsComments(): NavDirections = IssuesNavigationDirections.navigateAcsComments()

    /**
     * projectUid is the only required argument. For example, actionIssueLogToIssueTypes("p1")
     * yields a request whose bundle holds projectUid "p1", isIssueActivityContained false, and
     * null for launchFlow, locationUid and openBy.
     */
    fun actionIssueLogToIssueTypes(
      projectUid: String,
      isIssueActivityContained: Boolean = false,
      launchFlow: String? = null,
      locationUid: String? = null,
      openBy: String? = null
    ): NavDirections = ActionIssueLogToIssueTypes(projectUid, isIssueActivityContained, launchFlow,
        locationUid, openBy)
  }

  /**
   * As a data class, two requests with equal field values compare equal and share a hash code.
   */
  private data class ActionIssueMasterToIssueDetail(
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
    /**
     * Read from the module's R class on each access; it must name an action the navigation
     * component can resolve from the current destination.
     */
    override val actionId: Int get() = R.id.action_issue_master_to_issue_detail

    /**
     * Suppresses the CAST_NEVER_SUCCEEDS diagnostic on the casts below, which only run after an
     * isAssignableFrom check confirms the target type at runtime.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      // A new Bundle is built on every read, so changes a caller makes to one returned bundle do
      // not carry over to the next read.
      val result = Bundle()
      result.putBoolean("shouldFinishOnBackPress", this.shouldFinishOnBackPress)
      // putString also stores null, so a null projectUid still shows up in the bundle as a present
      // key with a null value.
      result.putString("projectUid", this.projectUid)
      result.putString("issueUid", this.issueUid)
      result.putBoolean("isCreate", this.isCreate)
      result.putString("referenceOtherId", this.referenceOtherId)
      result.putString("formUid", this.formUid)
      result.putString("formTypeUid", this.formTypeUid)
      // Chooses how referenceType is stored by trying Parcelable first, then Serializable. If
      // ReferenceType implements neither, no referenceType entry is written, and the reader finds
      // the key missing.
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
      // Defaults to true, so omitting showToolbar at the factory still sends true, unlike the
      // other boolean flags, which default to false; allowRemoveReference is the other true
      // default.
      result.putBoolean("showToolbar", this.showToolbar)
      return result
    }
  }

  /**
   * A field-for-field copy of ActionIssueMasterToIssueDetail; only actionId differs, so the two
   * must be edited together to keep their keys consistent.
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
    /**
     * The action leading from the log destination to issue detail, distinct from the master action
     * above.
     */
    override val actionId: Int get() = R.id.action_issue_log_to_issue_detail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("shouldFinishOnBackPress", this.shouldFinishOnBackPress)
      result.putString("projectUid", this.projectUid)
      result.putString("issueUid", this.issueUid)
      result.putBoolean("isCreate", this.isCreate)
      result.putString("referenceOtherId", this.referenceOtherId)
      result.putString("formUid", this.formUid)
      result.putString("formTypeUid", this.formTypeUid)
      // Same Parcelable-then-Serializable choice as the master action; if neither applies, the key
      // is left out.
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
   * The only data class here with a non-null field, so its bundle always carries a non-null
   * projectUid.
   */
  private data class ActionIssueLogToIssueTypes(
    val projectUid: String,
    val isIssueActivityContained: Boolean = false,
    val launchFlow: String? = null,
    val locationUid: String? = null,
    val openBy: String? = null
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_issue_log_to_issue_types

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Keys are written in a different order from the constructor parameters; this does not
      // matter, because values in a Bundle are looked up by key.
      result.putBoolean("isIssueActivityContained", this.isIssueActivityContained)
      result.putString("launchFlow", this.launchFlow)
      result.putString("locationUid", this.locationUid)
      result.putString("projectUid", this.projectUid)
      result.putString("openBy", this.openBy)
      return result
    }
  }

  /**
   * Carries the same fifteen fields and keys as the two issue-detail actions above, but is bound
   * to a different id.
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
    /**
     * The id is shared with the navigateIssueDetails factory, which is the only way to build this
     * request.
     */
    override val actionId: Int get() = R.id.navigate_issue_details

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("shouldFinishOnBackPress", this.shouldFinishOnBackPress)
      result.putString("projectUid", this.projectUid)
      result.putString("issueUid", this.issueUid)
      result.putBoolean("isCreate", this.isCreate)
      result.putString("referenceOtherId", this.referenceOtherId)
      result.putString("formUid", this.formUid)
      result.putString("formTypeUid", this.formTypeUid)
      // The same referenceType handling as the two detail actions; all three must agree so that
      // the detail screen reads one key format.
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
}
