/*
 * Builds the navigation action that opens the nested-element list for a chosen parent. The
 * companion factory is the only way to get one; the private action supplies the action id and
 * builds a fresh Bundle holding the parent under "parent" each time arguments is read.
 */
package com.ixlebex.android.components.picker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.components.R
import com.ixlebex.android.core.picker.NestedElement
import java.io.Serializable

class NestedElementsFragmentDirections private constructor() {
  private data class ActionNavigateNestedElements(
      val parent: NestedElement
  ) : NavDirections {
    override val actionId: Int get() = R.id.actionNavigateNestedElements

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The branch depends only on NestedElement's class: Parcelable is preferred over
      // Serializable, and a type with neither throws when arguments is read, not when the action
      // is made.
      if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java)) {
        result.putParcelable("parent", this.parent as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
        result.putSerializable("parent", this.parent as Serializable)
      } else {
        throw UnsupportedOperationException(
                NestedElement::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionNavigateNestedElements(parent: NestedElement): NavDirections =
        ActionNavigateNestedElements(parent)
  }
}
