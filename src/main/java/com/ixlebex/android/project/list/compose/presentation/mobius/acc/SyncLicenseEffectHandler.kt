/*
 * Runs the license sync for the effect's projectUid synchronously during invoke and returns
 * Action.None, so no sync result becomes an action here.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect

internal class SyncLicenseEffectHandler(
    private val processor: AccProjectListProcessor
) : Function1<Effect.SyncLicense, Action> {
    override operator fun invoke(it: Effect.SyncLicense): Action {
        processor.projectLicenseSyncExecutor.execute(it.projectUid)
        return Action.None
    }
}
