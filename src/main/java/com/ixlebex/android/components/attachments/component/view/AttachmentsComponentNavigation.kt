/*
 * Sends the attachments component to its next screen and builds the intents for camera capture,
 * device media picking and file picking. The intent builders and the image-source menu go through
 * the navigation helper. The viewer and back navigation act directly on the NavController.
 * navigate first passes every destination to the optional callback, then chooses what to do from
 * the sealed Destination subtype.
 */
package com.ixlebex.android.components.attachments.component.view

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import com.ixlebex.android.components.R
import com.ixlebex.android.components.attachments.component.model.NavigationParams
import com.ixlebex.android.components.attachments.viewer.view.AttachmentsViewerFragmentArgs
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.picker.bottomsheetmenu.BottomSheetMenuFragment
import com.ixlebex.android.core.photos.CameraFeatureMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.DEVICE_MEDIA_MIME_TYPES

class AttachmentsComponentNavigation(
    private val context: Context,
    private val navController: NavController,
    private val navigationHelper: NavigationHelperFacade,
    private val onNavigateFn: ((Destination) -> Unit)? = null
) {
    /**
     * The closed set of targets that navigate accepts; each subtype carries the payload its screen
     * needs.
     */
    sealed interface Destination {
        data class ImageSourceSelection(val menu: BottomSheetMenuFragment.Menu) : Destination
        data class Viewer(val data: NavigationParams) : Destination
    }

    /**
     * Uses the context passed in here, not the constructor's context, and always asks for the
     * attachments camera mode.
     */
    fun getMultiCaptureIntent(context: Context, fileSystem: FileSystem): Intent {
        return navigationHelper.getMultiCaptureIntent(
            context,
            fileSystem,
            CameraFeatureMode.ATTACHMENTS
        )
    }

    fun getDeviceMediaIntent(): Intent {
        return navigationHelper.getDeviceMediaIntent(DEVICE_MEDIA_MIME_TYPES)
    }

    fun getDeviceFilesIntent(): Intent {
        return navigationHelper.getDeviceFileIntent()
    }

    fun popBackStack() {
        navController.popBackStack()
    }

    fun navigate(destination: Destination) {
        // The callback runs before any navigation, so observers still see the request if the
        // navigation call below throws.
        onNavigateFn?.invoke(destination)
        if (destination is Destination.ImageSourceSelection) {
            navigationHelper.openImageSourceSelection(navController, destination.menu.args)
        } else if (destination is Destination.Viewer) {
            // The viewer params are wrapped in the viewer's argument class and turned into a
            // bundle for the attachments destination.
            navController.navigate(
                R.id.navigation_attachments,
                AttachmentsViewerFragmentArgs(destination.data).toBundle()
            )
        }
    }
}
