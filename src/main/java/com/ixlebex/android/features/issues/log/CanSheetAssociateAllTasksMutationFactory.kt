/*
 * Wraps a Boolean in a TaskListBatchEditReaktor.Mutation.CanSheetAssociateAllTasks, so a
 * permission flag can be mapped straight into that mutation.
 */
package com.ixlebex.android.features.issues.log

internal object CanSheetAssociateAllTasksMutationFactory :
    (Boolean) -> TaskListBatchEditReaktor.Mutation.CanSheetAssociateAllTasks {
    override fun invoke(value: Boolean) =
        TaskListBatchEditReaktor.Mutation.CanSheetAssociateAllTasks(value)
}
