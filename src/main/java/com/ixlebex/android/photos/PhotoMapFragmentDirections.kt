/*
 * Builds the NavDirections for the two navigations out of the photo map. The bottom-sheet action
 * packs its uid array into a Bundle itself, while the pager action is delegated to
 * NavigationPhotoMapDirections. The constructor is private, so only the companion functions are
 * used.
 */
package com.ixlebex.android.photos

import android.os.Bundle
import androidx.navigation.NavDirections
import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.NavigationPhotoMapDirections
import com.ixlebex.android.R
import com.ixlebex.android.photos.references.Referencer

class PhotoMapFragmentDirections private constructor() {

    companion object {

        fun actionPhotoMapFragmentToPhotoListBottomSheetFragment(photoUids: Array<String>): NavDirections =
            ActionPhotoMapFragmentToPhotoListBottomSheetFragment(photoUids)

        /**
         * photoUids defaults to null, and PhotoMapFragment never passes it.
         */
        fun actionToPhotoPagerGraph(photoUid: String, navigationSource: NavigationSource, permissions: PhotoPermissions, referencer: Referencer, photoUids: Array<String>? = null): NavDirections = NavigationPhotoMapDirections.actionToPhotoPagerGraph(photoUid, navigationSource, permissions, referencer, photoUids)
    }

    private data class ActionPhotoMapFragmentToPhotoListBottomSheetFragment(
        val photoUids: Array<String>
    ) : NavDirections {
        override val actionId: Int = R.id.action_photoMapFragment_to_photoListBottomSheetFragment

        /**
         * A new Bundle is built on each access, with the array under "photoUids".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("photoUids", photoUids)
                return result
            }

    }
}
