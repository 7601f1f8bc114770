/*
 * Turns a per-item content-type function into an index-based one by looking up the item in items.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

internal class FolderViewContentTypeLambda(
    private val contentType: (FilesNavigationItem) -> Any?,
    private val items: List<FilesNavigationItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
