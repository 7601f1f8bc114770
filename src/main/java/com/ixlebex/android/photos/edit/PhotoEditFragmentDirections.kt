/*
 * Builds the action from the edit screen to markup, passing only the image path under
 * "image_path". Its arguments bundle is built anew on each read of the property.
 */
package com.ixlebex.android.photos.edit

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.R

public class PhotoEditFragmentDirections private constructor() {
  public companion object {
    public fun actionPhotoEditToPhotoMarkup(imagePath: String): NavDirections =
        ActionPhotoEditToPhotoMarkup(imagePath)
  }

  private data class ActionPhotoEditToPhotoMarkup(
    public val imagePath: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_photoEdit_to_photoMarkup

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("image_path", this.imagePath)
        return result
      }
  }
}
