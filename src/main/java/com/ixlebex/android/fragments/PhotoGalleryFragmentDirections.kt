/*
 * Builds the NavDirections for the two navigation actions leaving the photo gallery: one takes no
 * arguments, and the other carries a PhotoReportArgs value in its argument Bundle. Callers go
 * through the companion factory methods, because the outer class cannot be constructed and the
 * action type that carries the argument is private.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.android.R
import com.ixlebex.android.photos.PhotoReportArgs
import java.io.Serializable

class PhotoGalleryFragmentDirections private constructor() {
  private data class ActionPhotoGalleryFragmentToReportCustomizationFragment(
    val photoReportArgs: PhotoReportArgs
  ) : NavDirections {
    override val actionId: Int = R.id.action_photoGalleryFragment_to_reportCustomizationFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The type is checked at runtime each time arguments is read. PhotoReportArgs is stored as
        // Parcelable if it implements that, otherwise as Serializable, and if it is neither,
        // reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PhotoReportArgs::class.java)) {
          result.putParcelable("photoReportArgs", this.photoReportArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhotoReportArgs::class.java)) {
          result.putSerializable("photoReportArgs", this.photoReportArgs as Serializable)
        } else {
          throw UnsupportedOperationException(PhotoReportArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionPhotoGalleryFragmentToPhotoMapFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_photoGalleryFragment_to_photoMapFragment)

    fun actionPhotoGalleryFragmentToReportCustomizationFragment(photoReportArgs: PhotoReportArgs):
        NavDirections = ActionPhotoGalleryFragmentToReportCustomizationFragment(photoReportArgs)
  }
}
