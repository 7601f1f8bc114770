/*
 * Storage contract for RFI categories: insert one model at a time, read all of them as a list
 * query, and delete either by a list of uids or all at once.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCategoryModel

interface RfiCategoryRepository {
    fun insertCategory(categoryModel: RfiCategoryModel)
    fun allItems(): ListQuery<RfiCategoryModel>
    fun deleteItems(categories: List<RfiUid>)
    fun deleteAll()
}
