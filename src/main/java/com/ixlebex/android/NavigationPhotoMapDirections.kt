/*
 * Builds the navigation action to the photo pager graph. The companion factory returns a private
 * data class, and its argument bundle packs the photo uid and the optional uid array. It also
 * packs three objects, each stored as Parcelable or Serializable depending on the class it is
 * declared as.
 */
package com.ixlebex.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.references.Referencer
import java.io.Serializable

public class NavigationPhotoMapDirections private constructor() {
  /**
   * Data-class equality compares photoUids by array reference, so two instances holding equal but
   * separate arrays are not equal.
   */
  private data class ActionToPhotoPagerGraph(
    public val photoUid: String,
    public val navigationSource: NavigationSource,
    public val permissions: PhotoPermissions,
    public val referencer: Referencer,
    public val photoUids: Array<String>? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_photo_pager_graph

    /**
     * A new Bundle is built on every access.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("photoUid", this.photoUid)
        // A null photoUids is stored as null under the "photoUids" key.
        result.putStringArray("photoUids", this.photoUids)
        // The check is made on the declared class, not on the runtime value, and Parcelable is
        // tried first. A type that implements both interfaces is stored as Parcelable, and a type
        // that implements neither throws on every access.
        if (Parcelable::class.java.isAssignableFrom(NavigationSource::class.java)) {
          result.putParcelable("navigationSource", this.navigationSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationSource::class.java)) {
          result.putSerializable("navigationSource", this.navigationSource as Serializable)
        } else {
          throw UnsupportedOperationException(NavigationSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PhotoPermissions::class.java)) {
          result.putParcelable("permissions", this.permissions as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PhotoPermissions::class.java)) {
          result.putSerializable("permissions", this.permissions as Serializable)
        } else {
          throw UnsupportedOperationException(PhotoPermissions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Referencer::class.java)) {
          result.putParcelable("referencer", this.referencer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Referencer::class.java)) {
          result.putSerializable("referencer", this.referencer as Serializable)
        } else {
          throw UnsupportedOperationException(Referencer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Hides the concrete class behind NavDirections; photoUids defaults to null.
     */
    public fun actionToPhotoPagerGraph(
      photoUid: String,
      navigationSource: NavigationSource,
      permissions: PhotoPermissions,
      referencer: Referencer,
      photoUids: Array<String>? = null,
    ): NavDirections = ActionToPhotoPagerGraph(photoUid, navigationSource, permissions, referencer,
        photoUids)
  }
}
