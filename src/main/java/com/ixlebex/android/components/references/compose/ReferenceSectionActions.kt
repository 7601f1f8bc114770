/*
 * Turns requests to add references into navigation events. Adding an issue goes straight to an
 * issue picker that carries the uids already linked plus the optional location and issue type
 * uids. Adding a photo first builds a bottom-sheet menu of image sources and then navigates to a
 * selection destination that holds that menu. Neither method returns a value, and all effects go
 * through the navigation passed in.
 */
package com.ixlebex.android.components.references.compose

import android.content.res.Resources
import com.ixlebex.android.components.photos.ImageSourceMenuItems
import com.ixlebex.android.components.picker.bottomsheetmenu.BottomSheetMenuFragment
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

internal object ReferenceSectionActions {

    fun addIssueReference(
        navigation: ReferenceSectionsNavigation,
        existingIssuedUids: List<String>,
        locationUid: String?,
        issueTypeUid: String?,
    ) {
        navigation.navigate(
            ReferenceSectionsNavigation.Destination.IssuePicker(
                existingIssuedUids,
                locationUid,
                issueTypeUid
            )
        )
    }

    /**
     * @param isAddingPhotoGalleryEnabled is used to control if the project gallery option needs to be shown as an
     * action item in the image source menu.
     * */
    fun addPhotoReference(
        navigation: ReferenceSectionsNavigation,
        resources: Resources,
        projectFlags: ProjectFlags?,
        isAddingPhotoGalleryEnabled: Boolean
    ) {
        val menuItems = BottomSheetMenuFragment.Menu.Builder(resources)
        // A null projectFlags counts as the flag being off, so camera and video items are offered
        // instead of multi-capture.
        if (projectFlags != null && projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_MULTI_CAPTURE)) {
            menuItems.addItem(ImageSourceMenuItems.MULTICAPTURE.getItem(resources))
        } else {
            menuItems.addItem(ImageSourceMenuItems.CAMERA.getItem(resources))
            menuItems.addItem(ImageSourceMenuItems.VIDEO.getItem(resources))
        }
        // Device gallery is added in both branches, so the menu order is the capture items, then
        // device gallery, then the project gallery when it is enabled.
        menuItems.addItem(ImageSourceMenuItems.DEVICE_GALLERY.getItem(resources))
        if (isAddingPhotoGalleryEnabled) {
            menuItems.addItem(ImageSourceMenuItems.PROJECT_PHOTOS_GALLERY.getItem(resources))
        }
        val menu = menuItems.build("photo references section")
        navigation.navigate(
            ReferenceSectionsNavigation.Destination.ImageSourceSelection(menu)
        )
    }
}
