package com.ixlebex.android.activities

import com.ixlebex.android.domain.projects.ProjectMode

/**
 * Interface for handling state changes in the Trial banner
 */
interface TrialBarController {
    /**
     * Decides from the project mode whether the trial banner should show.
     */
    fun showTrialBannerIfNecessary(projectMode: ProjectMode)
    fun hideTrialBanner()
}
