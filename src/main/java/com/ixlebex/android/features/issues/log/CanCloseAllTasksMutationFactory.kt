/*
 * Wraps a Boolean in a TaskListBatchEditReaktor.Mutation.CanCloseAllTasks, turning a permission
 * flag into that mutation.
 */
package com.ixlebex.android.features.issues.log

internal object CanCloseAllTasksMutationFactory :
    (Boolean) -> TaskListBatchEditReaktor.Mutation.CanCloseAllTasks {
    override fun invoke(value: Boolean) = TaskListBatchEditReaktor.Mutation.CanCloseAllTasks(value)
}
