/*
 * Contract that a parent fragment must meet so that child viewers can reach its shared markup
 * parts. These are the annotation view, thumbnail and search widgets, the annotation Mobius loops
 * and the document view model. PhotoViewerFragment casts its parent to this type and moves
 * annotationView into its own frame.
 */
package com.ixlebex.android.pdf.viewers

import android.net.Uri
import com.ixlebex.android.annotations.mobius.AnnotationMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.views.V2AnnotationView
import com.ixlebex.android.pdf.MarkupsPdfDetailViewModel
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.search.PdfSearchViewModular
import com.pspdfkit.ui.search.SearchResultHighlighter

interface IMarkupsViewerHolder {

    val annotationView: V2AnnotationView

    val thumbnailBar: PdfThumbnailBar

    val pdfSearchViewModular: PdfSearchViewModular

    val holderHighlighter: SearchResultHighlighter

    val holderAnnotationMobius: AnnotationMobius

    val holderAnnotationParentMobius: AnnotationParentMobius

    val holderDocumentViewModel: MarkupsPdfDetailViewModel

    /**
     * Suspends while it resolves the fetcher args to a local Uri for the file.
     */
    suspend fun getFileUri(pdfArgs: IResourceFetcher.CoreArgs): Uri

    /**
     * Uses the manifest args to build, for the given document, a map from Long keys to viewable
     * annotation info.
     */
    suspend fun getFileSurfaceUidMap(
        pdfManifestArgs: IResourceFetcher.CoreArgs,
        documentUid: String
    ): Map<Long, AnnotationViewableInfo>
}
