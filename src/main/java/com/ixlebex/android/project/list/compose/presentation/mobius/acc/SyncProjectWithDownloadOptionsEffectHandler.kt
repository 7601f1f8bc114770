/*
 * Handles a sync request that carries chosen binary download options. It first saves those options
 * for the project, then starts the sync with SyncDownloadOptions.Project rather than any options
 * carried by the effect, and returns Action.None.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.model.SyncDownloadOptions

internal class SyncProjectWithDownloadOptionsEffectHandler(private val processor: AccProjectListProcessor) :
    (AccProjectListMobius.Effect.SyncProjectWithDownloadOptions) -> AccProjectListMobius.Action {
    override fun invoke(effect: AccProjectListMobius.Effect.SyncProjectWithDownloadOptions): AccProjectListMobius.Action {
        processor.binaryDownloadOptionsStorage.save(effect.projectUid, effect.binaryDownloadOptions)
        processor.syncProject(
            effect.projectUid,
            effect.isRefresh,
            effect.sendNotification,
            SyncDownloadOptions.Project,
            effect.syncOrigin
        )
        return AccProjectListMobius.Action.None
    }
}
