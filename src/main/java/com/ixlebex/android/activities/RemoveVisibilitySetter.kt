/*
 * Suspending callable that passes a Boolean straight to the details menu's remove-item visibility
 * setter.
 */
package com.ixlebex.android.activities

import com.ixlebex.android.photos.photodetails.PhotoDetailsMenu

internal class RemoveVisibilitySetter {
    suspend operator fun invoke(show: Boolean, menu: PhotoDetailsMenu) {
        menu.setRemoveVisibility(show)
    }
}
