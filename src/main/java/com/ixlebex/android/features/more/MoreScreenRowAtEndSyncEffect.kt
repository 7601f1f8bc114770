/*
 * A suspend effect body that, each time it runs, sets atEnd to the isSyncing value of the captured
 * sync status. The coroutine scope argument is not used.
 */
package com.ixlebex.android.features.more

import androidx.compose.runtime.MutableState

import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus

import kotlinx.coroutines.CoroutineScope

internal class MoreScreenRowAtEndSyncEffect(
    private val syncState: ProjectSyncStatus,
    private val atEnd: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        atEnd.value = syncState.isSyncing
    }
}
