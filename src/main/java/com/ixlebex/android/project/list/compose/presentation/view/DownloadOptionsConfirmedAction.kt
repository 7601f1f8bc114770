/*
 * Routes a confirmed download-options dialog result to the Mobius loop that owns the project. The
 * result is rebuilt as that loop's own OnConfirmed view action, carrying the same project id and
 * options.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.project.list.DownloadOptionsEvents
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius

internal class DownloadOptionsConfirmedAction(
    private val accMobius: AccProjectListMobius,
    private val ixlebexMobius: IxlebexProjectListMobius
) : Function1<DownloadOptionsEvents.DownloadOptionEvent.OnConfirmed, Unit> {
    override fun invoke(event: DownloadOptionsEvents.DownloadOptionEvent.OnConfirmed) {
        // Destructuring goes by componentN order, so these three names must follow the event's
        // component order.
        val (projectId, projectMode, downloadOptions) = event
        // BUILD projects go to the ACC list and IXLEBEX projects to the IxleBex list; any other
        // mode is silently ignored.
        when (projectMode) {
            // Each confirmation reaches exactly one loop, because the two branches are exclusive.
            ProjectMode.BUILD -> {
                accMobius.onViewAction(
                    AccProjectListMobius.Action.View.Dialog.ProjectDownloadOptions.OnConfirmed(projectId, downloadOptions)
                )
            }
            ProjectMode.IXLEBEX -> {
                ixlebexMobius.onViewAction(
                    IxlebexProjectListMobius.Action.View.Dialog.ProjectDownloadOptions.OnConfirmed(projectId, downloadOptions)
                )
            }
            else -> Unit
        }
    }
}
