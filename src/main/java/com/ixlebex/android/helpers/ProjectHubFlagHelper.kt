package com.ixlebex.android.helpers

import com.ixlebex.android.domain.projects.ProjectMode
import javax.inject.Inject

/** Helper for whether ProjectHub should be available. Currently gated by project mode
 */
class ProjectHubFlagHelper @Inject constructor(
    private val projectMode: ProjectMode
) {
    /**
     * True only for BUILD, so IXLEBEX projects never get ProjectHub.
     */
    fun isProjectHubEnabled(): Boolean {
        return projectMode == ProjectMode.BUILD
    }
}
