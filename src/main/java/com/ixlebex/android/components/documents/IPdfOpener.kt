/*
 * Declares how a document is opened for viewing from a Context, either as an image or as a PDF.
 * Each method takes CoreArgs for the content, optional manifest CoreArgs, project and document
 * identifiers, and an optional navigation reason.
 */
package com.ixlebex.android.components.documents

import android.content.Context
import com.ixlebex.android.components.utils.DocumentNavigationReason
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.core.interfaces.IResourceFetcher.CoreArgs
import com.ixlebex.pgfoundation.DocumentUid

interface IPdfOpener {

    fun showImage(
        context: Context,
        documentArgs: CoreArgs,
        pdfManifestArgs: CoreArgs?,
        projectUid: String,
        documentUid: DocumentUid?,
        detrivateState: String?,
        documentTitle: String,
        documentNavigationReason: DocumentNavigationReason?
    )

    /**
     * Unlike showImage, this also takes a ProjectMode and orders its parameters differently, so
     * check the order when calling positionally.
     */
    @Suppress("LongParameterList")
    fun showPdf(
        context: Context,
        pdfArgs: CoreArgs,
        title: String,
        projectUid: String,
        projectMode: ProjectMode,
        documentUid: DocumentUid?,
        detrivateState: String?,
        pdfManifestArgs: CoreArgs?,
        documentNavigationReason: DocumentNavigationReason?
    )

}
