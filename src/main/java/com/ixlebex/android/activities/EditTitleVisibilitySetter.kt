/*
 * Suspending callable that passes a Boolean straight to the details menu's edit-title visibility
 * setter.
 */
package com.ixlebex.android.activities

import com.ixlebex.android.photos.photodetails.PhotoDetailsMenu

internal class EditTitleVisibilitySetter {
    suspend operator fun invoke(visible: Boolean, menu: PhotoDetailsMenu) {
        menu.setEditTitleVisibility(visible)
    }
}
