/*
 * Resets project components through the processor as a synchronous side effect and returns
 * Action.None, so the reset produces no further action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect

internal class ResetProjectComponentsEffectHandler(
    private val processor: AccProjectListProcessor
) : Function1<Effect.ResetProjectComponents, Action> {
    override operator fun invoke(it: Effect.ResetProjectComponents): Action {
        processor.projectComponentsResetter.reset()
        return Action.None
    }
}
