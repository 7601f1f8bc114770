/*
 * Selector that reads only the loading flag from a project-list render snapshot and ignores the
 * snapshot's action part.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.mvi.Renderable
import com.ixlebex.android.project.list.mobius.ProjectListMobius

internal object IsLoadingSelector : (Renderable<ProjectListMobius.RenderData, ProjectListMobius.Action>) -> Boolean {
    override fun invoke(renderable: Renderable<ProjectListMobius.RenderData, ProjectListMobius.Action>): Boolean =
        renderable.data.isLoading
}
