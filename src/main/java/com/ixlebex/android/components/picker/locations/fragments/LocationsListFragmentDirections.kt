/*
 * Builds the navigation action that reopens the locations list for a chosen parent element.
 * actionNavigateLocations wraps the element in a NavDirections whose arguments store it under
 * "parent", the key LocationsListFragmentArgs reads back. It uses Parcelable if NestedElement
 * implements it and Serializable otherwise.
 */
package com.ixlebex.android.components.picker.locations.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.components.R
import com.ixlebex.android.core.picker.NestedElement
import java.io.Serializable

class LocationsListFragmentDirections private constructor() {
  private data class ActionNavigateLocations(
    val parent: NestedElement
  ) : NavDirections {
    override val actionId: Int get() = R.id.actionNavigateLocations

    /**
     * Rebuilt on each access, so the bundle always reflects this action's parent.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java)) {
        result.putParcelable("parent", this.parent as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
        result.putSerializable("parent", this.parent as Serializable)
      } else {
        throw UnsupportedOperationException(NestedElement::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionNavigateLocations(parent: NestedElement): NavDirections =
        ActionNavigateLocations(parent)
  }
}
