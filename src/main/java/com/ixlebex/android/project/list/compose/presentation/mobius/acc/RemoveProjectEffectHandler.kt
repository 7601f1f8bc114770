/*
 * Removes the effect's project synchronously on the calling thread and returns Action.None, so the
 * handler itself causes no state change.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect

internal class RemoveProjectEffectHandler(
    private val processor: AccProjectListProcessor
) : Function1<Effect.RemoveProject, Action> {
    override operator fun invoke(it: Effect.RemoveProject): Action {
        processor.projectRemover.remove(it.project)
        return Action.None
    }
}
