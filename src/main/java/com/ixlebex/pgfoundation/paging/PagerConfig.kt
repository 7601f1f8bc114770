/*
 * Holds paging settings with defaults derived from pageSize and passes them in order to the
 * androidx PagingConfig. For pageSize 20, prefetchDistance defaults to 20 and initialLoadSize to
 * 60.
 */
package com.ixlebex.pgfoundation.paging

import androidx.paging.PagingConfig
import androidx.paging.PagingSource

class PagerConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = false,
    val initialLoadSize: Int = pageSize * 3,
    val maxSize: Int = Integer.MAX_VALUE,
    val jumpThreshold: Int = PagingSource.LoadResult.Page.COUNT_UNDEFINED
) {

    fun toPagingConfig(): PagingConfig =
        PagingConfig(
            pageSize,
            prefetchDistance,
            enablePlaceholders,
            initialLoadSize,
            maxSize,
            jumpThreshold,
        )
}
