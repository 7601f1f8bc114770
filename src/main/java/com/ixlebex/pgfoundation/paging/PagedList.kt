/*
 * Contract for key-based page fetching, invalidation and initial loading, with paged items exposed
 * through a state flow wrapper.
 */
package com.ixlebex.pgfoundation.paging

import androidx.paging.PagingData
import com.ixlebex.pgfoundation.decompose_utils.flowWrapper.StateFlowWrapper

interface PagedList<Key, Type : Any> {

    suspend fun getItems(currentKey: Key, pageSize: Int): PagerResult<Key, Type>

    fun invalidate()
    fun loadInitial()

    val items: StateFlowWrapper<PagingData<Type>>
}
