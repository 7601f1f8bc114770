/*
 * Builds the navigation action to the attachment viewer, packing the params into its argument
 * bundle under the key "params"; callers reach the private action class only through the companion
 * factory.
 */
package com.ixlebex.android.components

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.components.attachments.component.model.NavigationParams
import java.io.Serializable

class NavigationAttachmentsDirections private constructor() {
  private data class ActionGlobalAttachmentViewerFragment(
    val params: NavigationParams
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_attachmentViewerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Tests the declared class, not the runtime value, so Parcelable wins over Serializable.
        if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java)) {
          result.putParcelable("params", this.params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
          result.putSerializable("params", this.params as Serializable)
        } else {
          // The error surfaces when arguments is read, not when the action is created.
          throw UnsupportedOperationException(NavigationParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionGlobalAttachmentViewerFragment(params: NavigationParams): NavDirections =
        ActionGlobalAttachmentViewerFragment(params)
  }
}
