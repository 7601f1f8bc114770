/*
 * Callback that receives a ProjectMode and ignores it entirely.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.domain.projects.ProjectMode

internal object PreviewTabHandler : Function1<ProjectMode, Unit> {
    override fun invoke(it: ProjectMode) = Unit
}
