package com.ixlebex.android.domain.analytics

import com.ixlebex.android.domain.projects.ProjectMode

interface ProjectScopedAnalyticsDatasource : RemoteAnalyticsDatasource {
    /**
     * Both may be null, so callers must handle a missing mode or uid.
     */
    val projectMode: ProjectMode?

    val projectUid: String?
}
