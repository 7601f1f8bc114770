/*
 * Contract for a stream of IssueStatus values for the profile hub.
 */
package com.ixlebex.android.projecthub.repositories

import io.reactivex.Observable

interface ProfileHubWorkStatusRepository {
    fun getIssuesStatus(): Observable<IssueStatus>
}
