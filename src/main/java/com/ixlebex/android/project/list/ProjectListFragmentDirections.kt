/*
 * Builds the navigation requests that leave the project list, each pairing an action id with the
 * arguments its destination reads. Callers use the companion object's factory functions, which
 * return plain NavDirections. Private data classes behind those functions hold the values and pack
 * them into a new Bundle every time arguments is read. Actions without arguments use
 * ActionOnlyNavDirections instead. Because these are data classes, two requests built from equal
 * values compare equal.
 */
package com.ixlebex.android.project.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.android.R
import com.ixlebex.android.project.home.ProjectActivity.Tab
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only way in; the outer class itself
 * is never instantiated.
 */
public class ProjectListFragmentDirections private constructor() {
  /**
   * Carries one flag; with its default of true, openSyncStatus() with no argument stores
   * showDownloads=true.
   */
  private data class OpenSyncStatus(
    public val showDownloads: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.openSyncStatus

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("showDownloads", this.showDownloads)
        return result
      }
  }

  private data class OpenProject(
    public val projectUid: String,
    public val launchTab: Tab? = null,
    public val sheetUid: String? = null,
    public val versionSetName: String? = null,
    public val showActionCenter: Boolean = false,
    public val showSheetContentTab: Boolean = false,
    public val collectionUid: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.openProject

    public override val arguments: Bundle
      get() {
        // Nullable strings are still written, so a null sheetUid or collectionUid is stored as a
        // null entry under its key instead of the key being absent.
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        // Picks how to store launchTab by checking at runtime whether the Tab class implements
        // Parcelable or Serializable; if it implements neither, no launchTab entry is written at
        // all.
        if (Parcelable::class.java.isAssignableFrom(Tab::class.java)) {
          // Parcelable is tested first, so a type implementing both is stored as a Parcelable; a
          // null launchTab passes the cast and is stored as null.
          result.putParcelable("launchTab", this.launchTab as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Tab::class.java)) {
          result.putSerializable("launchTab", this.launchTab as Serializable?)
        }
        result.putString("sheetUid", this.sheetUid)
        result.putString("versionSetName", this.versionSetName)
        result.putBoolean("showActionCenter", this.showActionCenter)
        result.putBoolean("showSheetContentTab", this.showSheetContentTab)
        result.putString("collectionUid", this.collectionUid)
        return result
      }
  }

  private data class OpenFeedbackForm(
    public val projectUid: String,
    public val projectMode: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.openFeedbackForm

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        result.putString("projectMode", this.projectMode)
        return result
      }
  }

  /**
   * The first four values are required, while ISCANCELLABLE defaults to true and both colour ids
   * to 0 when omitted.
   */
  private data class ShowProjectCancelDialog(
    public val TITLE: String,
    public val MESSAGE: String,
    public val POSITIVEBTNREDID: Int,
    public val NEGATIVEBTNRESID: Int,
    public val ISCANCELLABLE: Boolean = true,
    public val CUSTOMPOSITIVEBTNCOLORRESID: Int = 0,
    public val CUSTOMNEGATIVEBTNCOLORRESID: Int = 0,
    public val EXTRASTRINGPARAM: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.showProjectCancelDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads arguments by these keys, not by the property names, and the keys
        // use upper snake case, e.g. CUSTOMPOSITIVEBTNCOLORRESID is stored under
        // "CUSTOM_POSITIVE_BTN_COLOR_RES_ID".
        result.putString("TITLE", this.TITLE)
        result.putString("MESSAGE", this.MESSAGE)
        result.putInt("POSITIVE_BTN_RED_ID", this.POSITIVEBTNREDID)
        result.putInt("NEGATIVE_BTN_RES_ID", this.NEGATIVEBTNRESID)
        result.putBoolean("IS_CANCELLABLE", this.ISCANCELLABLE)
        result.putInt("CUSTOM_POSITIVE_BTN_COLOR_RES_ID", this.CUSTOMPOSITIVEBTNCOLORRESID)
        result.putInt("CUSTOM_NEGATIVE_BTN_COLOR_RES_ID", this.CUSTOMNEGATIVEBTNCOLORRESID)
        result.putString("EXTRA_STRING_PARAM", this.EXTRASTRINGPARAM)
        return result
      }
  }

  public companion object {
    public fun openSyncStatus(showDownloads: Boolean = true): NavDirections =
        OpenSyncStatus(showDownloads)

    /**
     * Only projectUid is required; any other argument left out reaches the Bundle as null or
     * false.
     */
    public fun openProject(
      projectUid: String,
      launchTab: Tab? = null,
      sheetUid: String? = null,
      versionSetName: String? = null,
      showActionCenter: Boolean = false,
      showSheetContentTab: Boolean = false,
      collectionUid: String? = null,
    ): NavDirections = OpenProject(
        projectUid,
        launchTab,
        sheetUid,
        versionSetName,
        showActionCenter,
        showSheetContentTab,
        collectionUid
    )

    /**
     * These three actions take no arguments, so ActionOnlyNavDirections supplies just the action
     * id.
     */
    public fun openFlagOverrides(): NavDirections =
        ActionOnlyNavDirections(R.id.openFlagOverrides)

    public fun openSettings(): NavDirections = ActionOnlyNavDirections(R.id.openSettings)

    public fun openMarketingForm(): NavDirections = ActionOnlyNavDirections(R.id.openMarketingForm)

    public fun openFeedbackForm(projectUid: String, projectMode: String): NavDirections =
        OpenFeedbackForm(projectUid, projectMode)

    public fun showProjectCancelDialog(
      TITLE: String,
      MESSAGE: String,
      POSITIVEBTNREDID: Int,
      NEGATIVEBTNRESID: Int,
      ISCANCELLABLE: Boolean = true,
      CUSTOMPOSITIVEBTNCOLORRESID: Int = 0,
      CUSTOMNEGATIVEBTNCOLORRESID: Int = 0,
      EXTRASTRINGPARAM: String = "",
    ): NavDirections = ShowProjectCancelDialog(
        TITLE,
        MESSAGE,
        POSITIVEBTNREDID,
        NEGATIVEBTNRESID,
        ISCANCELLABLE,
        CUSTOMPOSITIVEBTNCOLORRESID,
        CUSTOMNEGATIVEBTNCOLORRESID,
        EXTRASTRINGPARAM
    )
  }
}
