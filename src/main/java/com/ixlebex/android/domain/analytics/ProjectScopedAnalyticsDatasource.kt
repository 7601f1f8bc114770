package com.ixlebex.android.domain.analytics

import com.ixlebex.android.domain.projects.ProjectMode

interface ProjectScopedAnalyticsDatasource : RemoteAnalyticsDatasource {
    /**
     * Both methods may return null, so callers must handle a missing mode or uid.
     */
    fun getProjectMode(): ProjectMode?

    fun getProjectUid(): String?
}
