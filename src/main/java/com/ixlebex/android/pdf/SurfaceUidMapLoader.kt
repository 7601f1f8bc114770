/*
 * Fetches the PDF manifest file, then builds the document's map from page to viewable info,
 * blocking the calling thread until the result arrives.
 */
package com.ixlebex.android.pdf

import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo

class SurfaceUidMapLoader(
    private val pdfManifestArgs: IResourceFetcher.CoreArgs?,
    private val documentUid: String?,
    private val fragment: MarkupsPdfFragment
) {

    fun load(): Map<Long, AnnotationViewableInfo> {
        // Without manifest args or a document uid there is nothing to map
        if (pdfManifestArgs == null || documentUid == null) return emptyMap()

        // The fetched file value is not used; the fetch only has to emit before the repository
        // lookup runs, and blockingFirst waits for that first emission.
        return fragment.resourceFetcher.getFile(pdfManifestArgs)
            .map {
                fragment.pdfManifestRepository.getViewableInfoPageMap(
                    DocumentUid(
                        documentUid
                    )
                )
            }
            .blockingFirst()
    }
}
