/*
 * Creates the navigation directions for the action that opens a nested system-category level,
 * carrying the chosen element as `parent`. The outer class has a private constructor, so
 * directions are only created through the companion function. The argument bundle is rebuilt on
 * every access, using the same Parcelable-then-Serializable rule as the args class.
 */
package com.ixlebex.assets.filters.categories.systems

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.assets.R
import java.io.Serializable

class AssetSystemCategoriesListFragmentDirections private constructor() {
  private data class ActionNavigateNestedSystemCategories(
    val parent: NestedElement
  ) : NavDirections {
    override val actionId: Int = R.id.actionNavigateNestedSystemCategories

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
        val __result = Bundle()
        // The key "parent" must match the one the args class reads in fromBundle, or the
        // destination throws for a missing argument.
        if (Parcelable::class.java.isAssignableFrom(NestedElement::class.java)) {
          __result.putParcelable("parent", this.parent as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NestedElement::class.java)) {
          __result.putSerializable("parent", this.parent as Serializable)
        } else {
          throw UnsupportedOperationException(NestedElement::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
      }
  }

  companion object {
    /**
     * The return type is the NavDirections interface, which keeps the private data class hidden
     * from callers.
     */
    fun actionNavigateNestedSystemCategories(parent: NestedElement): NavDirections =
        ActionNavigateNestedSystemCategories(parent)
  }
}
