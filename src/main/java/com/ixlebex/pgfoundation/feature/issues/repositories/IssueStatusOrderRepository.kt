/*
 * Declares storage for issue status order entries, with bulk deletion and single-item insertion.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.feature.issues.models.IssueStatusOrderModel

interface IssueStatusOrderRepository {
    fun deleteAll()
    fun addItem(impl: IssueStatusOrderModel)
}
