/*
 * Describes the one navigation action from the photo pager to the edit photo details screen. A
 * private NavDirections data class carries the title, uid, image type and optional location id,
 * and its arguments getter packs them into a Bundle under those names. Callers reach it only
 * through the companion factory.
 */
package com.ixlebex.android.photos.gg.photopager

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.R
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import java.io.Serializable

class PhotoPagerFragmentDirections private constructor() {
  private data class ActionPhotoPagerFragmentToEditPhotoDetailsFragment(
        val photoTitle: String,
        val photoUid: String,
        val photoImageType: PhotoImageType = PhotoImageType.NORMAL,
        val locationId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_photoPagerFragment_to_editPhotoDetailsFragment

    /**
     * Builds a new Bundle on every read and puts locationId even when it is null.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("photoTitle", this.photoTitle)
        result.putString("photoUid", this.photoUid)
        // If PhotoImageType implemented neither Parcelable nor Serializable, the photoImageType
        // key would simply be left out instead of causing a throw.
        if (Parcelable::class.java.isAssignableFrom(PhotoImageType::class.java)) {
          result.putParcelable("photoImageType", this.photoImageType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhotoImageType::class.java)) {
          result.putSerializable("photoImageType", this.photoImageType as Serializable)
        }
        result.putString("locationId", this.locationId)
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface, so the data class itself stays private.
     */
    fun actionPhotoPagerFragmentToEditPhotoDetailsFragment(
        photoTitle: String,
        photoUid: String,
        photoImageType: PhotoImageType = PhotoImageType.NORMAL,
        locationId: String? = null
    ): NavDirections = ActionPhotoPagerFragmentToEditPhotoDetailsFragment(photoTitle, photoUid,
        photoImageType, locationId)
  }
}
