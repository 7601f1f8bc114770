/*
 * Callback that receives a ProjectListTab and does nothing, returning Unit at once.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.ProjectListTab

internal object PreviewProjectListTabHandler : Function1<ProjectListTab, Unit> {
    override fun invoke(it: ProjectListTab) = Unit
}
