/*
 * Reports, as a stream, whether the current user administers a project.
 */
package com.ixlebex.android.projecthub.repositories

import io.reactivex.Observable

interface ProfileHubCurrentUserRepository {
    fun isProjectAdmin(projectId: String): Observable<Boolean>
}
