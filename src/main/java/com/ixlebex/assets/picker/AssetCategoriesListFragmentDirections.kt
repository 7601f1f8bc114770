/*
 * Builds the NavDirections for the action R.id.actionNavigateAssetCategories, carrying the chosen
 * element as parent. The private constructor leaves the companion function as the only way to get
 * an instance.
 */
package com.ixlebex.assets.picker

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.assets.R
import java.io.Serializable

public class AssetCategoriesListFragmentDirections private constructor() {
  private data class ActionNavigateAssetCategories(
    public val parent: NestedElement,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionNavigateAssetCategories

    /**
     * The Bundle is rebuilt on every read with the same Parcelable-then-Serializable rule as the
     * argument class, so its "parent" key matches what fromBundle expects.
     */
    public override val arguments: Bundle
      get() {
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

  public companion object {
    public
        fun actionNavigateAssetCategories(parent: NestedElement): NavDirections =
        ActionNavigateAssetCategories(parent)
  }
}
