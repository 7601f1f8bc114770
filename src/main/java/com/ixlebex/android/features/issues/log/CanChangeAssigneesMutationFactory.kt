/*
 * Wraps a Boolean in a TaskListBatchEditReaktor.Mutation.CanChangeAssignees, so a permission flag
 * can be mapped straight into that mutation.
 */
package com.ixlebex.android.features.issues.log

internal object CanChangeAssigneesMutationFactory :
    (Boolean) -> TaskListBatchEditReaktor.Mutation.CanChangeAssignees {
    override fun invoke(value: Boolean) =
        TaskListBatchEditReaktor.Mutation.CanChangeAssignees(value)
}
