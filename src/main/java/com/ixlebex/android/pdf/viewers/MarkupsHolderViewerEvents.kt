/*
 * Activity-scoped channel of HolderEvents that child viewers send to their holder. Requests for
 * progress, markup setup, toasts and the error banner are among them.
 */
package com.ixlebex.android.pdf.viewers

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import com.pspdfkit.ui.PdfFragment
import javax.inject.Inject

@ActivityScope
class MarkupsHolderViewerEvents @Inject constructor() : Events<MarkupsHolderViewerEvents.HolderEvent>() {
    sealed class HolderEvent {
        data class SetProgressVisibility(val showProgress: Boolean) : HolderEvent()
        data object SetupMarkups : HolderEvent()
        /**
         * Asks the holder to show or hide the thumbnail bar with an animation.
         */
        data class AnimatePdfThumbnailBar(val shouldShow: Boolean) : HolderEvent()
        /**
         * Passes a PdfFragment instance to the holder through the event.
         */
        data class SetPdfFragment(val pdfFragment: PdfFragment) : HolderEvent()
        data class ShowToast(val text: String, val duration: Int) : HolderEvent()
        data object ShowErrorBanner : HolderEvent()
    }
}
