/*
 * A suspend effect body that updates showErrorIcon from the sync status captured at construction.
 */
package com.ixlebex.android.features.more

import androidx.compose.runtime.MutableState

import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus

import kotlinx.coroutines.CoroutineScope

internal class MoreScreenRowErrorIconEffect(
    private val syncState: ProjectSyncStatus,
    private val showErrorIcon: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Errors turn the icon on, while syncing or a clean finish turns it off. If neither case
        // holds, the previous value stays.
        if (syncState.isCompletedWithErrors) {
            showErrorIcon.value = true
        }
        // This check runs second, so if both conditions held at once the icon would end up off.
        if (syncState.isSyncing || syncState.isCompletedWithoutErrors) {
            showErrorIcon.value = false
        }
    }
}
