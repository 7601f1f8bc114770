/*
 * Builds the navigation actions that leave the attachments viewer. One goes to the details screen
 * and carries an attachment id plus the shared navigation parameters. The other is a global action
 * that delegates straight to NavigationAttachmentsDirections. Each returns a NavDirections, and
 * the argument Bundle is assembled only when `arguments` is read.
 */
package com.ixlebex.android.components.attachments.viewer.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.components.NavigationAttachmentsDirections
import com.ixlebex.android.components.R
import com.ixlebex.android.components.attachments.component.model.NavigationParams
import java.io.Serializable

class AttachmentsViewerFragmentDirections private constructor() {
  companion object {
    fun actionAttachmentsPagerFragmentToAttachmentDetailsFragment(attachmentUid: String,
        params: NavigationParams): NavDirections =
        ActionAttachmentsPagerFragmentToAttachmentDetailsFragment(attachmentUid, params)

    fun actionGlobalAttachmentViewerFragment(params: NavigationParams): NavDirections =
        NavigationAttachmentsDirections.actionGlobalAttachmentViewerFragment(params)
  }

  /**
   * As a data class, its equality comes from attachmentUid and params, so two actions with the
   * same values compare equal.
   */
  private data class ActionAttachmentsPagerFragmentToAttachmentDetailsFragment(
    public val attachmentUid: String,
    public val params: NavigationParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_attachmentsPagerFragment_to_attachmentDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("attachmentUid", this.attachmentUid)
        // The check is on the declared class, not on the instance, so every call takes the same
        // branch. If NavigationParams is neither Parcelable nor Serializable, reading `arguments`
        // throws instead of producing a Bundle.
        if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
          result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          throw UnsupportedOperationException(NavigationParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
