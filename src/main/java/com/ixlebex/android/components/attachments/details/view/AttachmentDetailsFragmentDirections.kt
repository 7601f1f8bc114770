/*
 * Exposes the navigation action from the details screen to the attachment viewer by delegating to
 * the shared attachments graph's global action with the same params.
 */
package com.ixlebex.android.components.attachments.details.view

import androidx.navigation.NavDirections
import com.ixlebex.android.components.NavigationAttachmentsDirections
import com.ixlebex.android.components.attachments.component.model.NavigationParams

class AttachmentDetailsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalAttachmentViewerFragment(params: NavigationParams): NavDirections =
                NavigationAttachmentsDirections.actionGlobalAttachmentViewerFragment(params)
    }
}
