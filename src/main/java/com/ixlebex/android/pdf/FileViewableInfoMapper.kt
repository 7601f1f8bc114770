package com.ixlebex.android.pdf

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo

import java.io.File

/**
 * Maps a fetched file to the viewable info of the given document.
 */
internal class FileViewableInfoMapper(
    private val fragment: MarkupsFileViewerFragment,
    private val documentUid: String
) : (File) -> Map<Long, AnnotationViewableInfo> {
    /**
     * The fetched file is ignored; the result depends only on the document uid, read after the
     * fetch.
     */
    override fun invoke(file: File): Map<Long, AnnotationViewableInfo> {
        return fragment.getFileViewableInfo(DocumentUid(documentUid))
    }
}
