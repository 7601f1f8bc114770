/*
 * Selector that packs four per-project maps from a project-list render snapshot into one NTuple4
 * in fixed order: progress, size, sync state and update message. ListDataCombiner passes these on
 * by position, first to fourth.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.core.util.NTuple4
import com.ixlebex.android.mvi.Renderable
import com.ixlebex.android.project.list.mobius.ProjectListMobius
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2

internal object ProjectsProgressSelector :
    (Renderable<ProjectListMobius.RenderData, ProjectListMobius.Action>) -> NTuple4<Map<String, Int>, Map<String, Long>,
        Map<String, ProjectStateV2>, Map<String, String>> {
    override fun invoke(renderable: Renderable<ProjectListMobius.RenderData, ProjectListMobius.Action>) = NTuple4(
        renderable.data.projectsProgress,
        renderable.data.projectsSize,
        renderable.data.projectSyncState,
        renderable.data.projectsUpdateMessage)
}
