/*
 * Wraps a Boolean in a TaskListBatchEditReaktor.Mutation.CanChangeAllStatuses, so a permission
 * flag can be mapped straight into that mutation.
 */
package com.ixlebex.android.features.issues.log

internal object CanChangeAllStatusesMutationFactory :
    (Boolean) -> TaskListBatchEditReaktor.Mutation.CanChangeAllStatuses {
    override fun invoke(value: Boolean) =
        TaskListBatchEditReaktor.Mutation.CanChangeAllStatuses(value)
}
