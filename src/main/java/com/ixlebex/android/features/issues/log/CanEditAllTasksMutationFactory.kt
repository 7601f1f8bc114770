/*
 * Wraps a Boolean in a TaskListBatchEditReaktor.Mutation.CanEditAllTasks, turning a permission
 * flag into that mutation.
 */
package com.ixlebex.android.features.issues.log

internal object CanEditAllTasksMutationFactory :
    (Boolean) -> TaskListBatchEditReaktor.Mutation.CanEditAllTasks {
    override fun invoke(value: Boolean) =
        TaskListBatchEditReaktor.Mutation.CanEditAllTasks(value)
}
