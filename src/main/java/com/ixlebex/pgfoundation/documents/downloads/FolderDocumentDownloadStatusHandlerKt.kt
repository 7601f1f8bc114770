/*
 * Private helpers that run groupBy and filter on a LockedMutableList inside its access block,
 * returning the plain results.
 */
package com.ixlebex.pgfoundation.documents.downloads

import com.ixlebex.pgfoundation.LockedMutableList

private const val TAG = "DownloadStatus"

private fun <T, K> LockedMutableList<T>.groupBy(keySelector: (T) -> K): Map<K, List<T>> =
    access { it.groupBy(keySelector) }

private fun <T> LockedMutableList<T>.filter(predicate: (T) -> Boolean): List<T> =
    access { it.filter(predicate) }
