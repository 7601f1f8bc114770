/*
 * Shows photo-creation progress and failures through dialogs hosted on the given FragmentManager.
 * Loading uses a single ProgressDialog that is toggled on and off, while each error call builds
 * and shows a new PhotoCreationErrorDialog listing the failed results.
 */
package com.ixlebex.android.photos.references

import androidx.fragment.app.FragmentManager
import com.ixlebex.android.fragments.ProgressDialog
import com.ixlebex.android.fragments.ProgressDialogFragment
import com.ixlebex.android.photos.PhotoCreationErrorDialog
import com.ixlebex.android.photos.getFailures
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius.State.PhotoCreationFailure

class PhotoReferencesProgressDialogView(
    private val fragmentManager: FragmentManager,
    private val progressDialog: ProgressDialog = ProgressDialogFragment.newInstance()
) : PhotoReferencesProgressView {

    override fun showLoading(isLoading: Boolean) {
        progressDialog.setVisibility(fragmentManager, isLoading)
    }

    override fun showError(photoCreationFailure: PhotoCreationFailure) {
        PhotoCreationErrorDialog
            .newInstance(ArrayList(photoCreationFailure.photoCreationResults.getFailures()))
            .show(fragmentManager, Tags.PHOTO_CREATION_ERROR_DIALOG)
    }

    object Tags {
        const val PHOTO_CREATION_ERROR_DIALOG = "PHOTO_CREATION_ERROR_DIALOG"
    }
}
