/*
 * Builds a document's annotation viewable-info map by fetching its PDF file and then asking the
 * fragment for that document's info.
 */
package com.ixlebex.android.pdf

import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo

internal fun MarkupsFileViewerFragment.fileSurfaceUidMap(
  pdfManifestArgs: IResourceFetcher.CoreArgs?,
  documentUid: String?
): Map<Long, AnnotationViewableInfo> {
  // If either input is null, the result is an empty map and no fetch happens.
  return if (pdfManifestArgs == null || documentUid == null) {
    emptyMap()
  } else {
    // blockingFirst blocks the calling thread until the fetch emits.
    resourceFetcher.getFile(pdfManifestArgs)
      .map {
        FileViewableInfoMapper(this, documentUid).invoke(it)
      }
      .blockingFirst()
  }
}
