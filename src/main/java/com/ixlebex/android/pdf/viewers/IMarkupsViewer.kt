/*
 * Shared contract for file viewer fragments inside a markups holder. Its default methods turn
 * viewer requests into HolderEvents on viewerHolderEvents, so the holder can react without a
 * direct reference. It also fixes the argument-bundle keys that writers and readers must share.
 */
package com.ixlebex.android.pdf.viewers

import com.ixlebex.android.pdf.viewers.MarkupsHolderViewerEvents.HolderEvent

interface IMarkupsViewer {

    /**
     * Implementers return the activity-scoped holder events instance, so the default methods reach
     * the same holder that subscribes.
     */
    val viewerHolderEvents: MarkupsHolderViewerEvents

    fun setProgressVisibility(showProgress: Boolean) {
        viewerHolderEvents.eventsRelay.accept(HolderEvent.SetProgressVisibility(showProgress))
    }

    fun setupMarkups() {
        viewerHolderEvents.eventsRelay.accept(HolderEvent.SetupMarkups)
    }

    /**
     * The length value is passed on unchanged as the duration of the ShowToast event.
     */
    fun showToast(message: String, lenght: Int) {
        viewerHolderEvents.eventsRelay.accept(HolderEvent.ShowToast(message, lenght))
    }

    fun showErrorBanner() {
        viewerHolderEvents.eventsRelay.accept(HolderEvent.ShowErrorBanner)
    }

    /**
     * Argument keys are exposed as getters returning constants, so extension code with a viewer
     * receiver, such as attachArgs, can reach them.
     */
    val argDocumentDerivativeState: String get() = "arg_pdf_derivative_state_arg"

    val argPdfManifestArgs: String get() = "arg_pdf_manifest_args"

    val argPdfResourceFetcher: String get() = "arg_pdf_resource_arg"

    val argDocumentUid: String get() = "arg_document_uid"


    /**
     * Implementers fetch the file and, where one exists, its manifest; PhotoViewerFragment fetches
     * only the image.
     */
    fun loadDocumentAndManifest()

    /**
     * Implementers subscribe to file viewer events; PhotoViewerFragment does this once per view
     * and ties the subscription to the view's lifetime.
     */
    fun listenToViewerEvents()
}
