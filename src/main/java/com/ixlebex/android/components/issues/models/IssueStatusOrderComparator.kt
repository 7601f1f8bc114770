/*
 * Comparator that ranks issues by the order value of their converted status; compareValues puts an
 * issue whose status or rank is null before every ranked one.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.pgfoundation.domain.models.issues.toIssueStatus
import kotlin.comparisons.compareValues

internal class IssueStatusOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstOrder = (first as IssueModel).status?.toIssueStatus()?.order()
        val secondOrder = (second as IssueModel).status?.toIssueStatus()?.order()
        return compareValues(firstOrder, secondOrder)
    }
}
