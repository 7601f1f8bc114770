package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.domain.projects.ProjectMode

/**
 * The tab is fixed when this is built, so a tab change needs a new instance to avoid reporting a
 * stale tab.
 */
internal class LicenseBannerClick(
    private val onLicenseBannerClicked: (ProjectMode) -> Unit,
    private val currentTab: ProjectMode
) : () -> Unit {
    override fun invoke() {
        onLicenseBannerClicked(currentTab)
    }
}
