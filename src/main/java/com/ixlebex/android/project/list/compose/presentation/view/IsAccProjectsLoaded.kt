/*
 * Filter that passes only ACC ProjectsLoaded events, which guards the unchecked cast in
 * AccProjectsOf from every other event type.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius

internal object IsAccProjectsLoaded : Function1<AccProjectListMobius.Event, Boolean> {
    override fun invoke(event: AccProjectListMobius.Event): Boolean {
        return event is AccProjectListMobius.Event.ProjectsLoaded
    }
}
