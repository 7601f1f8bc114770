/*
 * Forwards the sync-project effect's fields to the processor's syncProject in the same order and
 * returns Action.None, so the handler itself produces no follow-up action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal class SyncProjectEffectHandler(private val processor: AccProjectListProcessor) :
    (AccProjectListMobius.Effect.SyncProject) -> AccProjectListMobius.Action {
    override fun invoke(effect: AccProjectListMobius.Effect.SyncProject): AccProjectListMobius.Action {
        processor.syncProject(
            effect.projectUid,
            effect.isRefresh,
            effect.sendNotification,
            effect.downloadOptions,
            effect.syncOrigin
        )
        return AccProjectListMobius.Action.None
    }
}
