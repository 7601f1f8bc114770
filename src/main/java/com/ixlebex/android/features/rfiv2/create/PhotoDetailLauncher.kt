/*
 * Opens the photo detail screen on the photo stored at construction, giving it the fragment's
 * project uid and every uid passed in.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.features.rfiv2.photo.RfiV2PhotoDetailActivity

internal class PhotoDetailLauncher(
        private val fragment: RfiV2CreateFragment,
        private val photo: Photo
) : (List<String>)->Unit {

    override fun invoke(allUids: List<String>) {
        val intent = RfiV2PhotoDetailActivity.newInstance(fragment.requireActivity(), fragment.projectUid, allUids, photo.uid, true)
        // The result returns to the fragment's onActivityResult with request code 1111.
        fragment.startActivityForResult(intent, 1111)
    }
}
