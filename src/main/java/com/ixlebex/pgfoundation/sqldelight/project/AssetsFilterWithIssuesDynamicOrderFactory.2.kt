package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFilterWithIssuesDynamicOrder

/**
 * Parameter order follows cursor columns 0 to 8. Arguments pass by position, so swapping two
 * String parameters still compiles but puts values in the wrong fields.
 */
internal object AssetsFilterWithIssuesDynamicOrderFactory : (String, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String) -> AssetsFilterWithIssuesDynamicOrder {
    override fun invoke(
        uid: String,
        description: String?,
        name: String,
        status: String?,
        assignee: String?,
        priority: String?,
        sequence: Long,
        createdAt: AbsoluteDateTime,
        entityType: String
    ): AssetsFilterWithIssuesDynamicOrder {
        return AssetsFilterWithIssuesDynamicOrder(uid, description, name, status, assignee, priority, sequence, createdAt, entityType)
    }
}
