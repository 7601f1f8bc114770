/*
 * Handles a cancel-download effect by asking the processor's download canceller to stop the named
 * project, then returns no follow-up action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.pgfoundation.ProjectUid

internal class CancelProjectDownloadHandler(private val processor: AccProjectListProcessor) :
    (AccProjectListMobius.Effect.CancelProjectDownload) -> AccProjectListMobius.Action {
    override fun invoke(effect: AccProjectListMobius.Effect.CancelProjectDownload): AccProjectListMobius.Action {
        // The effect holds a raw id, which is wrapped in ProjectUid before the canceller sees it.
        processor.projectDownloadCanceller.cancel(ProjectUid(effect.projectUid))
        return AccProjectListMobius.Action.None
    }
}
