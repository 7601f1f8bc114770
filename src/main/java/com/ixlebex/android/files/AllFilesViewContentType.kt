/*
 * Content-type function for a lazy list: reads the item at the index, then always yields null.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

internal class AllFilesViewContentType(private val items: List<FilesNavigationItem>) : Function1<Int, Any?> by {
  items[it]
  null
}
