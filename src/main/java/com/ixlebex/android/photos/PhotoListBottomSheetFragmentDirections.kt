/*
 * Route this fragment's pager action through the shared NavigationPhotoMapDirections action,
 * passing every argument unchanged. The photoUids array is optional and defaults to null.
 */
package com.ixlebex.android.photos

import androidx.navigation.NavDirections

import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.NavigationPhotoMapDirections
import com.ixlebex.android.photos.references.Referencer

class PhotoListBottomSheetFragmentDirections private constructor() {
  companion object {
    fun actionToPhotoPagerGraph(
      photoUid: String,
      navigationSource: NavigationSource,
      permissions: PhotoPermissions,
      referencer: Referencer,
      photoUids: Array<String>? = null
    ): NavDirections = NavigationPhotoMapDirections.actionToPhotoPagerGraph(
      photoUid,
      navigationSource,
      permissions, referencer, photoUids)
  }
}
