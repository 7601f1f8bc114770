/*
 * Builds the two navigation actions leaving the category type list, each carrying the tapped
 * element under the argument key "parent". Callers reach them only through the companion
 * functions, because the class is private and so are the action types. Both actions pack their
 * argument the same way and differ only in action id.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.assets.R
import java.io.Serializable

class AssetCategoryTypesListFragmentDirections private constructor() {
  /**
   * As a data class, two actions with equal parents compare equal.
   */
  private data class ActionNavigateAssetCategories(
    val parent: NestedElement
  ) : NavDirections {
    override val actionId: Int get() = R.id.actionNavigateAssetCategories

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The check uses the declared type NestedElement, not the runtime object, so every call
      // takes the same branch. Parcelable is tried before Serializable.
      if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java)) {
        result.putParcelable("parent", this.parent as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
        result.putSerializable("parent", this.parent as Serializable)
      } else {
        // This throws only when the arguments are read, not when the action is created.
        throw UnsupportedOperationException(NestedElement::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionNavigateSystemCategories(
    val parent: NestedElement
  ) : NavDirections {
    override val actionId: Int get() = R.id.actionNavigateSystemCategories

    @Suppress("UNCHECKED_CAST")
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

  /**
   * These functions are the only way to get an action, and they return it as plain NavDirections.
   */
  companion object {
    fun actionNavigateAssetCategories(parent: NestedElement): NavDirections =
        ActionNavigateAssetCategories(parent)

    fun actionNavigateSystemCategories(parent: NestedElement): NavDirections =
        ActionNavigateSystemCategories(parent)
  }
}
