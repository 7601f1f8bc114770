/*
 * Connects a file item's type to extraction support and to building download requests.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.helpers.extraction.ExtractionManager

val FileItem.FileItemType.isExtractable: Boolean
    get() = ExtractionManager.canExtract(this)

/**
 * An explicit priority overrides the type's defaultPriority only when it is non-null.
 */
fun FileItem.toResourceDownload(url: String, description: String, priority: Int? = null): ResourceDownload {
    return ResourceDownload(url, projectUid, itemUid, fileName, description, fileItemType.resourceDownloadCode, priority ?: fileItemType.defaultPriority)
}
