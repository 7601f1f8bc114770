/*
 * Key function for a lazy list that passes each index and its item to the supplied key lambda.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

internal class AllFilesViewKey(
  private val key: (Int, FilesNavigationItem) -> Any,
  private val items: List<FilesNavigationItem>
) : Function1<Int, Any> by { key(it, items[it]) }
