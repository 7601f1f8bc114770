package com.ixlebex.android.photos.references

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import com.ixlebex.android.core.photos.MediaIntentProvider
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.photos.PhotoPermissions

import kotlinx.coroutines.flow.StateFlow

interface PhotoReferencesNavigation : MediaIntentProvider {
  /**
   * The current selection is read through a function, so each call gets the uids selected at that
   * time.
   */
  fun bind(
    cameraFragment: Fragment,
    referencer: Referencer,
    photoPermissions: StateFlow<PhotoPermissions>,
    getCurrentlySelectedPhotoUids: () -> List<String>,
    onGalleryPhotosSelectionConfirmed: ((List<String>) -> Unit)?
  )

  fun takeImage()

  fun showSourceSelection()

  // TODO: reduce number of called methods in the provider and invocation on activity result
  // and do not require the caller to know where the event should be routed
  fun canHandleRequestCode(requestCode: Int): Boolean
  /**
   * The result tells the caller whether this navigation consumed the permissions result.
   */
  fun maybeHandlePermissionsResult(requestCode: Int, permissions: Array<out String>, result: IntArray): Boolean

  fun navigateToDetails(photos: List<String>, startingUid: String)

  /**
   * Unlike navigateToDetails, this takes the NavController, permissions and referencer explicitly.
   */
  fun openPhotoDetails(
    navController: NavController,
    startingPhotoUid: String,
    photoUids: List<String>,
    photoPermissions: PhotoPermissions,
    referencer: Referencer
  )

  fun openImageSourceSelection(navController: NavController, args: Bundle)

  fun openPhotoReferencePicker(navController: NavController, args: Bundle)
}
