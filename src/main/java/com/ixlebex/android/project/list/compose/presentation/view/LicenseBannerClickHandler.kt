package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius.Action as IxlebexAction

internal class LicenseBannerClickHandler(
    private val ixlebexMobius: IxlebexProjectListMobius,
    private val accMobius: AccProjectListMobius
) {

    /**
     * The banner click is routed by project mode, so the caller must pass the mode the banner was
     * shown for.
     */
    operator fun invoke(projectMode: ProjectMode) {
        // IXLEBEX goes to the ixlebex loop and BUILD to the acc loop. Any other mode is dropped,
        // so the click has no effect.
        when (projectMode) {
            ProjectMode.IXLEBEX -> ixlebexMobius.onViewAction(IxlebexAction.View.OnLicenseBannerClicked)
            ProjectMode.BUILD -> accMobius.onViewAction(Action.View.OnLicenseBannerClicked)
            else -> {
                // No Op
            }
        }
    }

}
