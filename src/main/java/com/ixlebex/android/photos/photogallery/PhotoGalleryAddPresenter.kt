/*
 * Wires an add button to the image source menu and routes the activity and permission callbacks
 * that follow. A click shows ImageSourceSelectionMenu for this project with the app gallery option
 * hidden. Returned images go to PhotoReferencesCreationMobius, and permission results go to
 * ImageRequestHandler.
 */
package com.ixlebex.android.photos.photogallery

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius
import com.ixlebex.android.viewmodels.ImageSourceSelectionMenu
import com.ixlebex.pgfoundation.ProjectUid

class PhotoGalleryAddPresenter(
    private val fragment: Fragment,
    private val projectUid: ProjectUid,
    private val photoReferencesMobius: PhotoReferencesCreationMobius,
    private val imageRequestHandler: ImageRequestHandler,
) : BasePresenter<PhotoGalleryAddView>() {

    override fun onStart() {
        super.onStart()
        // The listener is set in onStart, so it is set again each time the presenter starts.
        view().setOnClickListener {
            ImageSourceSelectionMenu.show(
                fragment = fragment,
                projectUid = projectUid.uidString,
                showAppPhotoGalleryOption = false
            )
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns true for any request code the handler owns, even a cancelled one, but only
        // RESULT_OK creates photos.
        if (imageRequestHandler.canHandleRequestCode(requestCode)) {
            if (resultCode == Activity.RESULT_OK) {
                photoReferencesMobius.createPhotos(requestCode, resultCode, data)
            }
            return true
        }
        return false
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) = imageRequestHandler.maybeHandlePermissionResult(
        fragment = fragment,
        requestCode = requestCode,
        permissions = permissions,
        grantResults = grantResults
    )
}
