/*
 * Builds the navigation requests for the screens this feature opens. Each companion factory
 * returns a NavDirections that pairs an action id with a Bundle of arguments. Actions without
 * arguments reuse the library's ActionOnlyNavDirections. Actions with arguments get a private data
 * class whose arguments getter copies its fields into a new Bundle under fixed keys.
 * NavController.navigate(NavDirections) reads both actionId and arguments, so each key must match
 * what the destination reads.
 */
package com.ixlebex.android.features.more

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.android.R

/**
 * The private constructor blocks instances, so every direction is obtained through the companion
 * factories.
 */
class MoreFragmentDirections private constructor() {
  companion object {
    /**
     * Leaving sheetUid as null still writes the "sheetUid" key with a null value, so the
     * destination sees the key as present.
     */
    fun openProjectHistory(
      projectUid: String,
      sheetUid: String? = null
    ): NavDirections = OpenProjectHistory(projectUid, sheetUid)

    fun openPhotoGallery(sheetUid: String? = null): NavDirections =
        OpenPhotoGallery(sheetUid)

    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so these destinations get only
     * their own declared defaults.
     */
    fun openIssues(): NavDirections = ActionOnlyNavDirections(R.id.openIssues)

    fun openSpecs(): NavDirections = ActionOnlyNavDirections(R.id.openSpecs)

    fun openAssets(): NavDirections = ActionOnlyNavDirections(R.id.openAssets)

    fun openModels(): NavDirections = ActionOnlyNavDirections(R.id.openModels)

    /**
     * isInternal defaults to true and is stored with putBoolean, so the destination must read it
     * as a boolean, not a string.
     */
    fun openMeetings(projectUid: String, isInternal: Boolean = true): NavDirections =
        OpenMeetings(projectUid, isInternal)

    fun openTimeline(): NavDirections = ActionOnlyNavDirections(R.id.openTimeline)

    fun openSchedule(): NavDirections = ActionOnlyNavDirections(R.id.openSchedule)

    fun openCorrespondence(): NavDirections = ActionOnlyNavDirections(R.id.openCorrespondence)

    fun openProjectComments(
      projectUid: String,
      destinationUid: String,
      type: String
    ): NavDirections = OpenProjectComments(projectUid, destinationUid, type)

    fun openRfiV1(projectUid: String): NavDirections = OpenRfiV1(projectUid)

    fun openMembers(projectUid: String): NavDirections = OpenMembers(projectUid)

    fun openProjectHub(projectUid: String): NavDirections = OpenProjectHub(projectUid)

    /**
     * Unlike openProjectHistory, none of the three nullable values has a default here, so every
     * caller must pass them, even if only null.
     */
    fun openAcsRfis(
      projectUid: String,
      rfiReferenceUid: String?,
      deeplinkUid: String?,
      source: String?
    ): NavDirections = OpenAcsRfis(projectUid, rfiReferenceUid, deeplinkUid, source)

    /**
     * A null submittalUid is still passed through and stored under "submittalUid".
     */
    fun openAcsSubmittals(submittalUid: String?): NavDirections =
        OpenAcsSubmittals(submittalUid)

    fun openLocations(): NavDirections = ActionOnlyNavDirections(R.id.openLocations)

    fun openSyncStatus(showDownloads: Boolean = true): NavDirections =
        OpenSyncStatus(showDownloads)
  }

  /**
   * Because these are data classes, two directions built from equal values compare equal and share
   * a hash code.
   */
  private data class OpenProjectHistory(
    val projectUid: String,
    val sheetUid: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.openProjectHistory

    /**
     * The getter runs on every read and returns a new Bundle, so changing one returned Bundle does
     * not alter later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        result.putString("sheetUid", this.sheetUid)
        return result
      }
  }

  private data class OpenPhotoGallery(
    val sheetUid: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.openPhotoGallery

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sheetUid", this.sheetUid)
        return result
      }
  }

  private data class OpenMeetings(
    val projectUid: String,
    val isInternal: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.openMeetings

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        // putBoolean stores a primitive, so isInternal cannot be null in the Bundle, unlike the
        // string keys.
        result.putBoolean("isInternal", this.isInternal)
        return result
      }
  }

  private data class OpenProjectComments(
    val projectUid: String,
    val destinationUid: String,
    val type: String
  ) : NavDirections {
    override val actionId: Int = R.id.openProjectComments

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // All three values are non-null Strings, so every key always holds a value.
        result.putString("projectUid", this.projectUid)
        result.putString("destinationUid", this.destinationUid)
        result.putString("type", this.type)
        return result
      }
  }

  private data class OpenRfiV1(
    val projectUid: String
  ) : NavDirections {
    override val actionId: Int = R.id.openRfiV1

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        return result
      }
  }

  private data class OpenMembers(
    val projectUid: String
  ) : NavDirections {
    override val actionId: Int = R.id.openMembers

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        return result
      }
  }

  private data class OpenProjectHub(
    val projectUid: String
  ) : NavDirections {
    override val actionId: Int = R.id.openProjectHub

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        return result
      }
  }

  private data class OpenAcsRfis(
    val projectUid: String,
    val rfiReferenceUid: String?,
    val deeplinkUid: String?,
    val source: String?
  ) : NavDirections {
    override val actionId: Int = R.id.openAcsRfis

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        // These two keys use snake_case while "projectUid" and "source" do not, so readers must
        // use the exact spellings shown.
        result.putString("rfi_reference_uid", this.rfiReferenceUid)
        result.putString("deeplink_uid", this.deeplinkUid)
        // source may be null, and the key is written either way.
        result.putString("source", this.source)
        return result
      }
  }

  private data class OpenAcsSubmittals(
    val submittalUid: String?
  ) : NavDirections {
    override val actionId: Int = R.id.openAcsSubmittals

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("submittalUid", this.submittalUid)
        return result
      }
  }

  private data class OpenSyncStatus(
    val showDownloads: Boolean = true
  ) : NavDirections {
    override val actionId: Int = R.id.openSyncStatus

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // With the factory default, this stores true unless the caller passes false.
        result.putBoolean("showDownloads", this.showDownloads)
        return result
      }
  }
}
