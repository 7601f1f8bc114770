package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius

/**
 * Use this as the filter before IxlebexProjectsOf, which casts without checking.
 */
internal object IsIxlebexProjectsLoaded : Function1<IxlebexProjectListMobius.Event, Boolean> {
    override fun invoke(event: IxlebexProjectListMobius.Event): Boolean {
        return event is IxlebexProjectListMobius.Event.ProjectsLoaded
    }
}
