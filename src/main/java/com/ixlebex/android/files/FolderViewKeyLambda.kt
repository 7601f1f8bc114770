/*
 * Turns a per-item key function into an index-based key lookup over items, for lazy list rows.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

internal class FolderViewKeyLambda(
    private val key: (FilesNavigationItem) -> Any,
    private val items: List<FilesNavigationItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
