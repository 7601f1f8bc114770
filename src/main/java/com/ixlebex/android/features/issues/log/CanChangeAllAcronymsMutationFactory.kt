/*
 * Wraps a Boolean in a TaskListBatchEditReaktor.Mutation.CanChangeAllAcronyms, so a permission
 * flag can be mapped straight into that mutation.
 */
package com.ixlebex.android.features.issues.log

internal object CanChangeAllAcronymsMutationFactory :
    (Boolean) -> TaskListBatchEditReaktor.Mutation.CanChangeAllAcronyms {
    override fun invoke(value: Boolean) =
        TaskListBatchEditReaktor.Mutation.CanChangeAllAcronyms(value)
}
