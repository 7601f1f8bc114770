package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.domain.projects.ProjectMode

internal class LicenseBannerClick(
    private val onLicenseBannerClicked: (ProjectMode) -> Unit,
): (() -> Unit) {
    /**
     * This always passes ProjectMode.IXLEBEX, since the click carries no other mode.
     */
    override operator fun invoke() = onLicenseBannerClicked(ProjectMode.IXLEBEX)
}
