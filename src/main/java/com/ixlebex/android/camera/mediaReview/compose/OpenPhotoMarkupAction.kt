/*
 * Starts the photo markup screen for the first selected item: the current media list is filtered
 * to selections, that item's URI becomes an absolute file, and the navigation helper's intent is
 * launched for a result.
 */
package com.ixlebex.android.camera.mediaReview.compose

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import androidx.core.net.toFile
import com.ixlebex.android.camera.mediaReview.model.CameraReviewItem
import com.ixlebex.android.camera.mediaReview.viewModel.getListOfSelections
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade

// Lambda in CameraReviewScreen -
// gets the first selected item and launches the photo markups screen
internal class OpenPhotoMarkupAction(
    private val photoMarkup: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val navigationHelper: NavigationHelperFacade,
    private val context: Context,
    private val projectUid: String,
    private val mediaListState: State<List<CameraReviewItem>>
) : () -> Unit {
    override fun invoke() {
        // first() throws when nothing is selected, so call this only with at least one selection.
        val selectedItem = mediaListState.value.getListOfSelections().first()
        // toFile accepts only file-scheme URIs and throws for others.
        val newMarkedUpFile = selectedItem.uri.toFile().absoluteFile
        val intent = navigationHelper.openPhotoMarkups(
            context, projectUid, newMarkedUpFile
        )
        photoMarkup.launch(intent)
    }
}
