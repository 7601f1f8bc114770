/*
 * Wraps a list of issues in a TaskListBatchEditReaktor.Mutation.Tasks, passing the list through as
 * given.
 */
package com.ixlebex.android.features.issues.log

import com.ixlebex.android.features.issues.dmodel.Issue

internal object TasksMutationFactory :
    (List<Issue>) -> TaskListBatchEditReaktor.Mutation.Tasks {
    override fun invoke(issues: List<Issue>) = TaskListBatchEditReaktor.Mutation.Tasks(issues)
}
