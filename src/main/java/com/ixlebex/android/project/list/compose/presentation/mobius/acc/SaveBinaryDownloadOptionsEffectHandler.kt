/*
 * Saves the binary download options for the effect's projectUid through the processor's storage,
 * synchronously, then returns Action.None because nothing needs to be reported back.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect

internal class SaveBinaryDownloadOptionsEffectHandler(
    private val processor: AccProjectListProcessor
) : Function1<Effect.SaveBinaryDownloadOptions, Action> {
    override operator fun invoke(it: Effect.SaveBinaryDownloadOptions): Action {
        processor.binaryDownloadOptionsStorage.save(it.projectUid, it.binaryDownloadOptions)
        return Action.None
    }
}
